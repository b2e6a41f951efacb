/*
 * Shows a fixed run of 63 days starting today as selectable cells in a RecyclerView. generateDate
 * builds one DateItem per day when the adapter is created; setDisableDays later marks days outside
 * a given list as disabled and redraws. Selection is shared state: curDate holds the chosen day's
 * Date and sSelected its position, set by the first bind of position 0 and by each click, which
 * also reports the day to the listener.
 */
package ru.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.R;
import ru.enums.Choose;
import ru.ixtero.model.DateItem;
import ru.ui.adapter.utils.DisplayUtils;
import ru.ui.view.CheckableRelativeLayout;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as both the number of generated days and the item count, so the two stay equal.
     */
    private static final Integer CALENDAR_MAX_DAYS = 63;
    public List<String> masterWorkDays;
    public List<DateItem> dateItems = new ArrayList<>();
    Date CurrentDate;
    Date curDate;
    String CurrentDateString;
    String DayName;
    Date newDate;
    Choose choose;
    private Calendar calendar;
    private final onClickListener listener;
    private int sSelected = -1;
    int posFirstDay = -1;

    public CalendarAdapter(Choose choose, onClickListener listener) {
        this.listener = listener;
        this.choose = choose;


        // Changes the process-wide default locale to Russian, so weekday names here and any later
        // formatting that uses the default locale come out in Russian.
        Locale.setDefault(new Locale("ru"));

        calendar = Calendar.getInstance(Locale.getDefault());
        CurrentDate = calendar.getTime();
        CurrentDateString = (String) DateFormat.format("ddMMyyyy", CurrentDate);


        generateDate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false);
        return new CalendarHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarHolder dateHolder = (CalendarHolder) holder;
        DateItem dateItem = dateItems.get(position);

        Context context = dateHolder.itemView.getContext();
        dateHolder.tvDate.setText(dateItems.get(position).getDisplayDate());

        // Position 0 is today and gets its own background; on its first bind with nothing selected
        // it becomes the selection, seeding curDate and sSelected.
        if (position == 0) {
            dateHolder.root.setBackground(context.getResources().getDrawable(R.drawable.selector_calendar_current_item));
            if (sSelected == -1) {
                curDate = dateItem.getDate();
                dateHolder.root.setChecked(true);
                sSelected = 0;
            }
        } else dateHolder.root.setBackground(context.getResources().getDrawable(R.drawable.selector_calendar_item));


        // Check the selected day unless it is disabled
        if (curDate == dateItems.get(position).getDate() && !dateItems.get(position).isDisable()) {
            dateHolder.root.setChecked(true);

        } else {
            dateHolder.root.setChecked(false);
        }


        // Disabled days are greyed out and made unclickable only in the master and repeat modes;
        // in other modes the enabled state and text colour are left as they are.
        if (choose == Choose.master||choose==Choose.repeat) {

            if (dateItems.get(position).isDisable()) {
                dateHolder.root.setEnabled(false);
                dateHolder.tvDate.setTextColor(context.getResources().getColor(R.color.calendar_disable));
            } else {
                dateHolder.root.setEnabled(true);
                dateHolder.tvDate.setTextColor(context.getResources().getColorStateList(R.color.selector_calendar_text));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 63, which matches the size of dateItems after generateDate.
        return CALENDAR_MAX_DAYS;
    }

    public List<DateItem> getDateItems() {
        return dateItems;
    }


    /**
     * Each pass adds i days to today and then resets the calendar to today, so item i is always
     * today plus i days: i = 0 is today, i = 3 is three days later. The label is the day of month,
     * a line break and the short weekday name. Every day starts enabled.
     */
    private void generateDate() {
        for (int i = 0; i < CALENDAR_MAX_DAYS; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, i);
            newDate = calendar.getTime();
            DayName = (String) DateFormat.format("d\nEE", newDate);

            dateItems.add(new DateItem(DayName, newDate));
            dateItems.get(i).setDisable(false);
            calendar.setTime(CurrentDate);
        }
    }

    /**
     * Builds a fresh item for the moment the adapter was created, using the same label format as
     * the generated days.
     */
    public DateItem getCurrentDate() {
        DayName = (String) DateFormat.format("d\nEE", CurrentDate);
        return new DateItem(DayName, CurrentDate);
    }

    /**
     * Matches by each item's getDateForRest string and returns the first index found, or null when
     * no day matches.
     */
    public Integer getPositionItem(String date) {
        for (int i = 0; i < dateItems.size(); i++) {

            if (dateItems.get(i).getDateForRest().equals(date)) {

                return i;
            }
        }
        return null;
    }

    /**
     * Every day whose getDateForRest string is not in masterDays becomes disabled and the rest
     * enabled; an empty list disables all 63 days. The list is also kept in masterWorkDays, and
     * the whole grid is redrawn.
     */
    public void setDisableDays(List<String> masterDays) {

        masterWorkDays = masterDays;

        for (int i = 0; i < dateItems.size(); i++) {

            if (!masterDays.contains(dateItems.get(i).getDateForRest())) {
                dateItems.get(i).setDisable(true);

            } else {
                dateItems.get(i).setDisable(false);
            }
        }

        notifyDataSetChanged();
    }



    public interface onClickListener {
        void onChecked(DateItem dateItem);
    }

    /**
     * An inner class, so its click handler can update the adapter's curDate, sSelected and
     * listener directly.
     */
    public class CalendarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        CheckedTextView tvDate;

        @BindView(R.id.rootView)
        CheckableRelativeLayout root;


        public CalendarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each cell is square, one eighth of the screen width on each side.
            root.getLayoutParams().width = (DisplayUtils.getScreenWidth(itemView.getContext()) / 8);
            root.getLayoutParams().height = (DisplayUtils.getScreenWidth(itemView.getContext()) / 8);

            // Clicks on a holder no longer in the adapter are ignored. The old selection is
            // redrawn through notifyItemChanged before sSelected moves to the new position, so the
            // previous cell rebinds against the new curDate and loses its check.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                root.setChecked(true);
                curDate = dateItems.get(getAdapterPosition()).getDate();
                listener.onChecked(dateItems.get(getAdapterPosition()));
                notifyItemChanged(sSelected);
                sSelected = getAdapterPosition();
            });
        }
    }
}
