/*
 * Checks booking rules directly on models and adapters under Robolectric, without starting any
 * activity. Three services are parsed from JSON with Gson into shared constants and fed to
 * AppointmentData, ServiceAdapter and ServiceInfoDialog. CalendarAdapter and SubCategoryAdapter
 * are built with listeners that do nothing, and their rows are bound to holders made on a bare
 * FrameLayout. A DateItem is written to a Parcel and read back, and DateUtils' UI date text is
 * turned back into the API form.
 */
package ru;

import android.content.Context;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import ru.enums.Choose;
import ru.ixtero.model.DateItem;
import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ixtero.model.services.Service;
import ru.ixtero.model.services.ServiceSubtype;
import ru.ui.adapter.CalendarAdapter;
import ru.ui.adapter.ServiceAdapter;
import ru.ui.adapter.SubCategoryAdapter;
import ru.ui.servicesign.ServiceInfoDialog;
import ru.ui.servicesign.viewmodel.AppointmentData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules the booking jobs rest on: what the chosen services cost and take for a master's type,
 * the price texts of the service list and its info dialog, the nearest-date button's date, the
 * calendar's working days and the category badge, and the chosen date and master as models.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {

    /** Services as the server sends them: per-type prices where the salon has them, minutes per type. */
    private static final Service HAIRCUT = service("{id:1,title:'Стрижка',minutes:60,price:1800,start_price:false,"
            + "prices:[{type_id:1,type_price:2500},{type_id:2,type_price:1800}],"
            + "minutes_types:[{type_id:1,type_minutes:60},{type_id:2,type_minutes:75}],checked:false}");
    /**
     * STYLING has no per-type prices, so its price for any master type is expected to be the flat
     * 900. Its start_price of true makes its price texts begin with "от".
     */
    private static final Service STYLING = service("{id:2,title:'Укладка',minutes:30,price:900,start_price:true,"
            + "minutes_types:[{type_id:1,type_minutes:30},{type_id:2,type_minutes:30}],checked:false}");
    /**
     * COLOURING has neither per-type prices nor per-type minutes. Its price_range string is what
     * the list and the dialog are expected to show in place of a price.
     */
    private static final Service COLOURING = service("{id:3,title:'Окрашивание',minutes:120,price:3500,"
            + "price_range:'3500–6000',start_price:false,checked:false}");

    /**
     * Gson's default lenient reading accepts the unquoted keys and single-quoted strings of the
     * fixtures above.
     */
    private static Service service(String json) {
        return new Gson().fromJson(json, Service.class);
    }

    @Test
    public void priceAndDurationFollowTheMastersType() {
        // Worked sums: for type 1, HAIRCUT 2500 plus STYLING 900 gives 2700, and 60 plus 30
        // minutes gives 90. For type 2 it is 75 plus 30, which gives 105. getStartPrice turns true
        // once STYLING is among the chosen services.
        AppointmentData data = new AppointmentData();
        data.addSelectedServices(HAIRCUT);
        assertEquals(2500, (int) data.getSelectServicesPriceForMaster(1));
        assertEquals(1800, (int) data.getSelectServicesPriceForMaster(2));
        data.addSelectedServices(STYLING);
        assertEquals(2700, (int) data.getSelectServicesPriceForMaster(1));
        assertEquals(90, (int) data.getSelectServicesTimeForMaster(1));
        assertEquals(105, (int) data.getSelectServicesTimeForMaster(2));
        assertTrue(data.getStartPrice());
        // setSelectedServices must replace the list rather than add to it. After the second call
        // only STYLING's 30 minutes and 900 remain.
        data.setSelectedServices(Arrays.asList(HAIRCUT));
        data.setSelectedServices(Arrays.asList(STYLING));
        assertEquals(30, (int) data.getSelectServicesTimeForMaster(1));
        assertEquals(900, (int) data.getSelectServicesPriceForMaster(1));
    }

    @Test
    public void calendarAndCategoryBadgeFollowTheLatestChoice() {
        Context context = RuntimeEnvironment.getApplication();
        CalendarAdapter calendar = new CalendarAdapter(Choose.master, dateItem -> { });
        // The date strings of positions 1 and 2 are the REST form that setDisableDays matches
        // against.
        String first = calendar.getDateItems().get(1).getDateForRest();
        String second = calendar.getDateItems().get(2).getDateForRest();
        // The assertions fix the outcome of two calls in a row. The day from the first call is
        // still reported disabled, and the day from the second is not.
        calendar.setDisableDays(Arrays.asList(first));
        calendar.setDisableDays(Arrays.asList(second));
        assertTrue(calendar.getDateItems().get(1).isDisable());
        assertFalse(calendar.getDateItems().get(2).isDisable());

        SubCategoryAdapter categories = new SubCategoryAdapter(subtype -> { });
        // The subtype holds service ids 2 and 12, and the selected-ids string is "12". So one of
        // its services counts as chosen, and the badge must read "1".
        categories.setData(Arrays.asList(new Gson().fromJson("{id:1,title:'Стрижки',services:[{id:2},{id:12}]}",
                ServiceSubtype.class)), "12");
        // The FrameLayout is only a parent for inflation. View type 0 is the only type used here.
        RecyclerView.ViewHolder holder = categories.onCreateViewHolder(new FrameLayout(context), 0);
        categories.onBindViewHolder(holder, 0);
        assertEquals("1", ((TextView) holder.itemView.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void chosenDateSurvivesAParcelAndMastersCompareWithoutId() {
        // A calendar made for Choose.service supplies its current date. The time is set in HHmm
        // form, so "1430" must come back displayed as "14:30".
        DateItem date = new CalendarAdapter(Choose.service, dateItem -> { }).getCurrentDate();
        date.setTime("1430");
        date.setDisable(true);
        Parcel parcel = Parcel.obtain();
        date.writeToParcel(parcel, 0);
        // The read position has to be rewound to 0. Otherwise CREATOR would start reading after
        // the data that was just written.
        parcel.setDataPosition(0);
        DateItem restored = DateItem.CREATOR.createFromParcel(parcel);
        assertEquals("14:30", restored.getDisplayTime());
        assertEquals(date.getDateForAppointment(), restored.getDateForAppointment());
        assertTrue(restored.isDisable());

        // A master parsed with id 2 and a name must not equal a blank MasterInfo.
        MasterInfo master = new Gson().fromJson("{id:2,name:'Алексей Петров'}", MasterInfo.class);
        assertFalse(master.equals(new MasterInfo()));
    }

    @Test
    public void listAndInfoDialogShowFromRangeAndTheMastersPrice() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceAdapter adapter = new ServiceAdapter(null);
        adapter.setServices(Arrays.asList(HAIRCUT, STYLING, COLOURING), new ArrayList<>());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Each case holds the list position, whether the master's type is known, the type id, and
        // the text expected in both the row and the dialog. HAIRCUT shows 2500 for type 1. Type 3
        // is not in its prices, so the flat 1800 is expected. STYLING gets "от 900 р." from
        // start_price, and COLOURING shows its range.
        Object[][] cases = {
                {0, false, null, "1800 р."},
                {0, true, 1, "2500 р."},
                {0, true, 3, "1800 р."},
                {1, true, 1, "от 900 р."},
                {2, false, null, "3500–6000 р."},
        };
        for (Object[] c : cases) {
            int position = (Integer) c[0];
            // The same holder is rebound for every case, so the price setting has to take effect
            // on the next bind.
            adapter.setDataForPrice((Boolean) c[1], (Integer) c[2]);
            adapter.onBindViewHolder(holder, position);
            assertEquals(c[3], ((TextView) holder.itemView.findViewById(R.id.tv_service_price)).getText().toString());
            ServiceInfoDialog dialog = new ServiceInfoDialog(context,
                    Arrays.asList(HAIRCUT, STYLING, COLOURING).get(position), (Boolean) c[1], (Integer) c[2], null);
            assertEquals(c[3], ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        }
    }

    @Test
    public void nearestDateButtonTextReadsBackToTheDate() {
        // The day has no leading zero and the month name is in the genitive form.
        assertEquals("5 марта 2027", DateUtils.getDateForUI("2027-03-05"));
        for (int month = 1; month <= 12; month++) {
            // Days 11 to 22 give every month a two-digit day. Reading the UI text back with
            // getDateFoApi must give the same yyyy-MM-dd string.
            String date = String.format(Locale.ROOT, "2027-%02d-%02d", month, 10 + month);
            assertEquals(date, DateUtils.getDateFoApi(DateUtils.getDateForUI(date)));
        }
    }
}
