/*
 * Drives whole booking journeys under Robolectric. Each test opens HomeActivity, clicks through to
 * a booking choice, and builds ReserveServiceActivity from the intent HomeActivity started. It
 * then polls TestEnv.waitFor until each expected fragment is attached before touching it. Server
 * data is shaped first through the app's own RestRepository: bookOut fills a master's day so the
 * screen must offer a nearest date, and book creates a past visit to repeat. Afterwards the free
 * times are queried again to show the booking reached the server. The helpers share the home and
 * activity fields, so openHome or start must run before any view lookup.
 */
package ru;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.ixtero.RestRepository;
import ru.ixtero.model.Appointment;
import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ixtero.model.masterinfo.Slot;
import ru.ui.adapter.CalendarAdapter;
import ru.ui.adapter.MasterAdapter;
import ru.ui.home.HomeActivity;
import ru.ui.home.HomeFragment;
import ru.ui.servicesign.AppointmentReportFragment;
import ru.ui.servicesign.ContactsFragment;
import ru.ui.servicesign.MasterSelectionFragment;
import ru.ui.servicesign.MastersFragment;
import ru.ui.servicesign.ReserveServiceActivity;
import ru.ui.servicesign.SalonInfoCityFragment;
import ru.ui.servicesign.ServicesFragment;
import ru.ui.servicesign.SubCategorysFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.TestEnv.freshPhone;
import static ru.TestEnv.storeUser;
import static ru.TestEnv.type;
import static ru.TestEnv.value;

/**
 * Booking by service, by master, repeating the last visit and choosing a salon, each started
 * from HomeActivity as a user starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Salon titles as shown in the salon list rows.
     */
    private static final String TVERSKAYA = "Салон на Тверской";
    private static final String ARBAT = "Салон на Арбате";

    /**
     * Taken in setUp only after TestEnv.server() has run.
     */
    private RestRepository rest;
    /**
     * Kept so that repeatNeedsUserAndHistory can tear down its first home screen before opening a
     * second one.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;
    private ReserveServiceActivity activity;

    @Before
    public void setUp() {
        TestEnv.server();
        rest = RestRepository.getInstance();
    }

    // ---- the user's path ----

    private void openHome() {
        // setup() runs the activity through resume. The test then waits for a first fragment,
        // switches to the services tab and presses the entry button. The presence of btn_repeat
        // shows that the booking choices are laid out.
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        TestEnv.waitFor(() -> TestEnv.shown(home) != null);
        home.findViewById(R.id.action_services).performClick();
        TestEnv.waitFor(() -> TestEnv.shown(home) instanceof HomeFragment);
        home.findViewById(R.id.btn_entry).performClick();
        TestEnv.waitFor(() -> home.findViewById(R.id.btn_repeat) != null);
    }

    /** HomeFragment btn_entry -> the button -> ReserveServiceActivity built from the started intent. */
    private void start(int button) {
        openHome();
        home.findViewById(button).performClick();
        // Peeking waits without consuming the started intent. getNextStartedActivity then takes
        // it, so a later check sees no leftover intent.
        TestEnv.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Building from that intent hands the new activity whatever extras HomeActivity put in it.
        activity = Robolectric.buildActivity(ReserveServiceActivity.class, intent).setup().get();
    }

    private Fragment shown() {
        return TestEnv.shown(activity);
    }

    private <T extends Fragment> T await(Class<T> type) {
        // The type alone is not enough. Lookups need the fragment's view to exist and be attached
        // to the window, or findViewById would search a view not yet on screen.
        TestEnv.waitFor(() -> type.isInstance(shown()) && shown().getView() != null
                && shown().getView().isAttachedToWindow());
        return type.cast(shown());
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The centred title of the app's ToolBar. */
    private String title() {
        return TestEnv.title(activity.findViewById(R.id.tb));
    }

    private RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    /** The laid-out item of the shown screen's list, scrolled to first. */
    private View item(int recycler, int position) {
        // Waiting for the item count keeps the scroll from aiming past loaded data. The holder
        // exists only after the scroll is laid out, hence the second wait.
        RecyclerView rv = list(recycler);
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        TestEnv.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private View itemTitled(String title) {
        // Rows are tried in order from 0. The loop has no bound and stops only on a row with a
        // matching title.
        for (int i = 0; ; i++) {
            View item = item(R.id.rv, i);
            if (text(item, R.id.tv_title).equals(title)) {
                return item;
            }
        }
    }

    /** The latest dialog once it is on screen (ButterKnife drops a click made before that). */
    private static Dialog dialog() {
        // All three conditions are needed. A dialog that exists but is not yet showing or attached
        // would not take the clicks made next.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().isAttachedToWindow());
        return ShadowDialog.getLatestDialog();
    }

    private void answerLocation(boolean granted) {
        // Waits for the app to ask, then replies straight to onRequestPermissionsResult. The reply
        // is a single result for the request's permissions.
        TestEnv.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private String calendarDate(int position) {
        // Reads the adapter's dateItems directly. getDateForRest gives the same string form as the
        // server's working days, so the two can be compared.
        return ((CalendarAdapter) list(R.id.rv_calendar).getAdapter()).dateItems.get(position).getDateForRest();
    }

    private int calendarPosition(String date) {
        return ((CalendarAdapter) list(R.id.rv_calendar).getAdapter()).getPositionItem(date);
    }

    private boolean calendarChecked(String date) {
        return ((Checkable) item(R.id.rv_calendar, calendarPosition(date))).isChecked();
    }

    /** No free time that day: the nearest date on the button is tapped and the calendar goes there. */
    private String takeNearestDate(int button) {
        // The nearest-date block and the button being shown, while the schedule is hidden, mean
        // the chosen day had no free time. The button's text is a UI date, which getDateFoApi
        // turns back into the server form.
        TestEnv.waitFor(() -> view(R.id.cl_near_date).isShown() && view(button).isShown());
        assertFalse(view(R.id.rv_schedule).isShown());
        String date = DateUtils.getDateFoApi(text(button));
        view(button).performClick();
        // Done only when that date is checked in the calendar and the schedule lists at least one
        // time.
        TestEnv.waitFor(() -> calendarChecked(date) && view(R.id.rv_schedule).isShown()
                && list(R.id.rv_schedule).getAdapter().getItemCount() > 0);
        return date;
    }

    /** Taps the day's last free time (never one about to pass) and gives it as "HHmm". */
    private String pickLastTime() {
        // The last time of the day is taken. The text is "HH:mm", so dropping the colon gives the
        // HHmm form that freeTimes entries are later compared with.
        int last = list(R.id.rv_schedule).getAdapter().getItemCount() - 1;
        String time = text(item(R.id.rv_schedule, last), R.id.tv_time);
        item(R.id.rv_schedule, last).performClick();
        return time.replace(":", "");
    }

    private void post() {
        TestEnv.waitFor(() -> true);
        view(R.id.btn_post).performClick();
    }

    private void confirm() {
        // Posting opens an AlertDialog, and its positive button is what sends the booking.
        post();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // ---- the backend, through the app's RestRepository ----

    private List<String> freeTimes(int salon, String services, int master, String date) {
        // Only the first slot's list is read, since the request names a single master.
        List<Slot> slots = value(rest.getSlots(salon, services, master, date));
        return slots.get(0).getScheduleAllowOrder();
    }

    private void book(int salon, String services, int master, String dateTime, String phone) {
        // Builds the Appointment from JSON text. services is a comma list of ids such as "5,4",
        // which becomes the array [5,4]. dateTime is a date, a space and an HHmm time, as in "…
        // 1000".
        value(rest.postAppointment(new Gson().fromJson("{salon:" + salon + ",sex:'M',master:{id:" + master
                + "},services:[" + services + "],date:'" + dateTime + "',phone:'" + phone
                + "',name:'Тест',email:'test@example.com',comment:''}", Appointment.class)));
    }

    /** Books the master's free times for these services that day, latest first, until none is left. */
    private void bookOut(int salon, String services, int master, String date) {
        // One fresh phone is used for every booking of this run.
        String phone = freshPhone();
        List<String> free = freeTimes(salon, services, master, date);
        // Each round books the latest free time and then fetches the list again. After 20 rounds
        // the assertion fails if the day still has a free time.
        for (int i = 0; i < 20 && !free.isEmpty(); i++) {
            book(salon, services, master, date + " " + free.get(free.size() - 1), phone);
            free = freeTimes(salon, services, master, date);
        }
        assertTrue(free.isEmpty());
    }

    private List<String> workingDays(int salon, int master) {
        // Returns the working days of the first master the server lists for that master id.
        List<MasterInfo> masters = value(rest.getMasters(salon, null, "63", master));
        return masters.get(0).getWorkingDays();
    }

    // ---- the jobs ----

    @Test
    public void bookByService() {
        // Alexey is master 2 at salon 1. His third working day is booked out for services 5 and 4,
        // so picking that day later shows no free time.
        List<String> alexey = workingDays(1, 2);
        String full = alexey.get(2);
        bookOut(1, "5,4", 2, full);

        start(R.id.btn_service);
        await(SalonInfoCityFragment.class);
        answerLocation(false);
        // With location refused, the rows carry no distance, so the second row's distance text is
        // empty.
        TestEnv.waitFor(() -> list(R.id.rv).getAdapter().getItemCount() == 2);
        assertEquals("Москва", title());
        assertEquals(TVERSKAYA, text(item(R.id.rv, 0), R.id.tv_title));
        assertEquals(ARBAT, text(item(R.id.rv, 1), R.id.tv_title));
        assertEquals("", text(item(R.id.rv, 1), R.id.tv_distance));
        item(R.id.rv, 0).performClick();

        await(SubCategorysFragment.class);
        // Next stays disabled until a service is chosen.
        assertFalse(view(R.id.btn_next).isEnabled());
        itemTitled("Мужские стрижки").performClick();
        await(ServicesFragment.class);
        assertEquals("Стрижка машинкой", text(item(R.id.rv, 1), R.id.tv_service_title));
        item(R.id.rv, 1).performClick();
        TestEnv.waitFor(() -> view(R.id.btn_next).isEnabled());
        // The first row is chosen through its info dialog's button. The dialog shows 1200 because
        // no master type is known yet.
        item(R.id.rv, 0).findViewById(R.id.iv_info).performClick();
        Dialog info = dialog();
        assertEquals("1200 р.", text(info.getWindow().getDecorView(), R.id.tv_price));
        info.findViewById(R.id.button).performClick();
        TestEnv.waitFor(() -> ((Checkable) item(R.id.rv, 0)).isChecked());
        activity.onBackPressed();
        await(SubCategorysFragment.class);
        // After going back, the category badge counts the two chosen services.
        assertEquals("2", text(itemTitled("Мужские стрижки"), R.id.tv_count));
        TestEnv.waitFor(() -> view(R.id.btn_next).isEnabled());
        view(R.id.btn_next).performClick();

        await(MasterSelectionFragment.class);
        assertEquals("Стрижка машинкой/Стрижка мужская", text(R.id.tv_services));
        // dayOff is the first calendar position from 1 whose date is not one of Alexey's working
        // days. On that day tv_master_emty must show.
        int dayOff = 1;
        while (alexey.contains(calendarDate(dayOff))) {
            dayOff++;
        }
        item(R.id.rv_calendar, calendarPosition(alexey.get(0))).performClick();
        TestEnv.waitFor(() -> view(R.id.containerMaster).isShown() && text(R.id.tv_master_name).equals("Алексей Петров"));
        item(R.id.rv_calendar, dayOff).performClick();
        TestEnv.waitFor(() -> view(R.id.tv_master_emty).isShown());
        item(R.id.rv_calendar, calendarPosition(full)).performClick();
        TestEnv.waitFor(() -> view(R.id.containerMaster).isShown() && text(R.id.tv_master_name).equals("Алексей Петров"));
        // Once the master's type is known, the two services come to 90 minutes and 1800.
        assertEquals("90 минут/1800 р", text(R.id.tv_service_info));
        TestEnv.waitFor(() -> view(R.id.btn_near_master).isShown());
        // Unlike bookByMaster, this journey takes the nearest date across all masters.
        String date = takeNearestDate(R.id.btn_near_all_masters);
        String time = pickLastTime();

        await(ContactsFragment.class);
        assertEquals("1800", text(R.id.tv_price));
        type(activity, R.id.namelTextInputEditText, "Пётр");
        type(activity, R.id.emailTextInputEditText, "petr@example.com");
        type(activity, R.id.etphone, freshPhone());
        confirm();

        await(AppointmentReportFragment.class);
        // The report shows the day and the month apart. Adding the year from the date's first four
        // characters rebuilds the "5 марта 2027" shape of getDateForUI.
        assertEquals(DateUtils.getDateForUI(date), text(R.id.tv_day) + " " + text(R.id.tv_month) + " " + date.substring(0, 4));
        assertEquals("Ждём вас в " + time.substring(0, 2) + ":" + time.substring(2), text(R.id.tv_time));
        assertEquals("Стрижка машинкой/Стрижка мужская", text(R.id.tv_services));
        assertEquals("Мастер: Алексей Петров", text(R.id.tv_master));
        assertEquals("Москва, ул. Тверская, 12", text(R.id.tv_address));
        assertEquals("+7 (495) 123-45-67", text(R.id.tv_phone));
        // The booked time must no longer be free on the server.
        assertFalse(freeTimes(1, "5,4", 2, date).contains(time));
    }

    @Test
    public void bookByMaster() {
        // Alexey's first working day is booked out for service 4. The calendar opens on that day,
        // and his nearest date is expected to be his second working day.
        List<String> days = workingDays(1, 2);
        bookOut(1, "4", 2, days.get(0));

        start(R.id.btn_master);
        await(SalonInfoCityFragment.class);
        answerLocation(false);
        TestEnv.waitFor(() -> list(R.id.rv).getAdapter().getItemCount() == 2);
        itemTitled(TVERSKAYA).performClick();

        await(MastersFragment.class);
        MasterAdapter masters = (MasterAdapter) list(R.id.master_view).getAdapter();
        // Salon 1 has three masters. Alexey is shown first, then Maria and Irina in adapter order.
        TestEnv.waitFor(() -> masters.getItemCount() == 3 && text(R.id.tv_master_name).equals("Алексей Петров"));
        assertEquals("Барбер", text(R.id.tv_master_type));
        assertEquals("Мария Козлова", masters.getItem(1).getName());
        assertEquals("Ирина Смирнова", masters.getItem(2).getName());
        view(R.id.btn_next).performClick();

        await(SubCategorysFragment.class);
        itemTitled("Мужские стрижки").performClick();
        await(ServicesFragment.class);
        assertEquals("Стрижка мужская", text(item(R.id.rv, 0), R.id.tv_service_title));
        assertEquals("1200 р.", text(item(R.id.rv, 0), R.id.tv_service_price));
        item(R.id.rv, 0).performClick();
        TestEnv.waitFor(() -> view(R.id.btn_next).isEnabled());
        view(R.id.btn_next).performClick();

        await(MasterSelectionFragment.class);
        TestEnv.waitFor(() -> calendarChecked(days.get(0)));
        assertEquals("60 минут/1200 р", text(R.id.tv_service_info));
        assertEquals(days.get(1), takeNearestDate(R.id.btn_near_master));
        String time = pickLastTime();

        await(ContactsFragment.class);
        // An empty name, "ivan@" and a nine-digit phone must each set an error and must not open
        // any dialog.
        type(activity, R.id.emailTextInputEditText, "ivan@");
        type(activity, R.id.etphone, "912345678");
        post();
        assertEquals(activity.getString(R.string.error_empty_name), error(R.id.nameTextInputLayout));
        assertEquals(activity.getString(R.string.error_invalid_email), error(R.id.emailTextInputLayout));
        assertEquals(activity.getString(R.string.error_invalid_phone), error(R.id.phoneTextInputLayout));
        assertNull(ShadowDialog.getLatestDialog());
        type(activity, R.id.namelTextInputEditText, "Иван");
        type(activity, R.id.emailTextInputEditText, "ivan@example.com");
        type(activity, R.id.etphone, freshPhone());
        post();
        // Refusing the first dialog brings a second one with the contact warning. Refusing that as
        // well shows an error toast and stays on the contacts screen, and the time is still free.
        AlertDialog first = (AlertDialog) dialog();
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != first);
        AlertDialog second = (AlertDialog) dialog();
        assertEquals(activity.getString(R.string.treatment_contact_warning), text(second.getWindow().getDecorView(), android.R.id.message));
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestEnv.waitFor(() -> activity.getString(R.string.treatment_contact_warning_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof ContactsFragment);
        assertTrue(freeTimes(1, "4", 2, days.get(1)).contains(time));
        confirm();

        await(AppointmentReportFragment.class);
        assertEquals("Мастер: Алексей Петров", text(R.id.tv_master));
        assertEquals("Стрижка мужская", text(R.id.tv_services));
        assertFalse(freeTimes(1, "4", 2, days.get(1)).contains(time));
    }

    private String error(int layout) {
        return String.valueOf(((TextInputLayout) view(layout)).getError());
    }

    @Test
    public void repeatLastVisit() {
        // A visit with Irina, master 1, is booked for service 1 at 10:00 on her last working day.
        // Storing the phone lets the repeat button find that visit.
        String phone = freshPhone();
        List<String> irina = workingDays(1, 1);
        book(1, "1", 1, irina.get(irina.size() - 1) + " 1000", phone);
        storeUser(phone);

        start(R.id.btn_repeat);
        await(MasterSelectionFragment.class);
        // Repeating opens on Irina with her first working day checked.
        TestEnv.waitFor(() -> text(R.id.tv_master_name).equals("Ирина Смирнова") && calendarChecked(irina.get(0)));
        assertEquals("Стрижка женская", text(R.id.tv_services));
        item(R.id.rv_calendar, calendarPosition(irina.get(2))).performClick();
        TestEnv.waitFor(() -> calendarChecked(irina.get(2)) && list(R.id.rv_schedule).getAdapter().getItemCount() > 0);
        pickLastTime();

        await(ContactsFragment.class);
        // The name field is filled without typing, and its text must be "Ника".
        TestEnv.waitFor(() -> text(R.id.namelTextInputEditText).equals("Ника"));
        assertEquals("Москва, ул. Тверская, 12", text(R.id.tv_address));
        confirm();

        await(AppointmentReportFragment.class);
        assertEquals("Мастер: Ирина Смирнова", text(R.id.tv_master));
        assertEquals("Стрижка женская", text(R.id.tv_services));
    }

    @Test
    public void repeatNeedsUserAndHistory() {
        // With no stored user, the repeat button shows the first error toast. The first home
        // screen is destroyed before a second one opens.
        openHome();
        home.findViewById(R.id.btn_repeat).performClick();
        TestEnv.waitFor(() -> home.getString(R.string.error_repeat_appointment_1).equals(ShadowToast.getTextOfLatestToast()));
        homeController.pause().stop().destroy();

        // A stored phone with no visits gives the second error toast and starts no activity.
        storeUser(freshPhone());
        openHome();
        home.findViewById(R.id.btn_repeat).performClick();
        TestEnv.waitFor(() -> home.getString(R.string.error_repeat_appointment_2).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void chooseSalon() {
        // Location is granted and fixed at 55.75, 37.59. The salons are expected nearest first:
        // Arbat at 191 m, then Tverskaya at about 1.9 km.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7500);
        here.setLongitude(37.5900);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        start(R.id.btn_master);
        await(SalonInfoCityFragment.class);
        TestEnv.waitFor(() -> list(R.id.rv).getAdapter().getItemCount() == 2
                && text(item(R.id.rv, 0), R.id.tv_title).equals(ARBAT));
        assertEquals("Москва", title());
        assertEquals("191 м", text(item(R.id.rv, 0), R.id.tv_distance));
        assertEquals(TVERSKAYA, text(item(R.id.rv, 1), R.id.tv_title));
        // The pattern accepts either decimal mark.
        assertTrue(text(item(R.id.rv, 1), R.id.tv_distance).matches("1[.,]9 км"));

        // The city dialog's item 1 is Санкт-Петербург. Choosing it reloads the list with one
        // salon, 634.0 km from the same fixed location.
        activity.findViewById(R.id.action_geo).performClick();
        AlertDialog cities = (AlertDialog) dialog();
        assertEquals("Санкт-Петербург", cities.getListView().getAdapter().getItem(1));
        cities.getListView().performItemClick(null, 1, 1);
        TestEnv.waitFor(() -> list(R.id.rv).getAdapter().getItemCount() == 1);
        assertEquals("Санкт-Петербург", title());
        assertEquals("Салон на Невском", text(item(R.id.rv, 0), R.id.tv_title));
        assertTrue(text(item(R.id.rv, 0), R.id.tv_distance).matches("634[.,]0 км"));
        item(R.id.rv, 0).performClick();

        await(MastersFragment.class);
        TestEnv.waitFor(() -> text(R.id.tv_master_name).equals("Дмитрий Соколов"));
        // That salon has two masters, and Дмитрий Соколов is shown first.
        assertEquals(2, list(R.id.master_view).getAdapter().getItemCount());
    }
}
