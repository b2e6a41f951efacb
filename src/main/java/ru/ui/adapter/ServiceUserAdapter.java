/*
 * Lists a user's visits. Each row shows the place name, the day, and either the upcoming time or
 * the names of the services done, with the master's photo cropped to a circle by Glide. Each
 * visit's date string is parsed with the pattern yyyy-MM-dd HH:mm:ss and compared with currentDate
 * to choose between the two texts. A click passes the row's ServiceHistory to the listener.
 */
package ru.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.R;
import ru.ixtero.model.personalarea.ServiceHistory;

/**
 * Адаптер для предоставления истории услуг
 */
public class ServiceUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;


    public final onClickListener listener;
    List<ServiceHistory> serviceHistories = new ArrayList<>();
    /**
     * Captured once in the constructor, so a visit that passes while the adapter exists still
     * shows as upcoming.
     */
    Date currentDate;


    public interface onClickListener {
        void onClick(ServiceHistory serviceHistory);
    }

    public ServiceUserAdapter(onClickListener listener) {
        this.serviceHistories = new ArrayList<>();
        currentDate = Calendar.getInstance().getTime();
        this.listener = listener;

    }

    public class ServiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_salon)
        TextView tvSalon;
        @BindView(R.id.iv_master)
        ImageView ivMaster;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                listener.onClick(serviceHistories.get(getAdapterPosition()));
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_appointments, parent, false);
        return new ServiceHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceHistory historyData = serviceHistories.get(position);
        ServiceHolder viewHolder = (ServiceHolder) holder;
        Context context = viewHolder.itemView.getContext();

        viewHolder.tvSalon.setText(historyData.getPlace().getName());
        viewHolder.tvDate.setText(getFormatToDate(historyData.getDate()));
        // When the date fails to parse, getDate returns null and Date.before throws on it.
        if (currentDate.before(getDate(historyData.getDate()))) {
            // Upcoming visits show only the time, for example a value ending in 14:30:00 shows
            // 14:30 in the waiting text.
            viewHolder.tvTime.setText(String.format(context.getString(R.string.waiting_for_you_in),
                    getFormatToTime(historyData.getDate())));
        } else {
            // Names are joined with a bare comma and no space.
            String listToString = TextUtils.join(",", serviceHistories.get(position).getServicesNames());
            viewHolder.tvTime.setText(String.format(context.getString(R.string.you_visited), listToString));

        }

        // Glide is bound to the row view, so the load follows that view's lifecycle.
        Glide.with(holder.itemView)
                .load(historyData.getMaster().getPhoto())
                .apply(RequestOptions.circleCropTransform())
                .into(viewHolder.ivMaster);
    }

    @Override
    public int getItemCount() {
        return serviceHistories.size();
    }

    /**
     * Null keeps the current rows; an empty list clears them.
     */
    public void setData(List<ServiceHistory> serviceHistories) {
        if (serviceHistories != null) {
            this.serviceHistories.clear();
            this.serviceHistories.addAll(serviceHistories);

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the day without a leading zero followed by the month name, or an empty string when
     * parsing fails. Each call also sets the default locale of the whole process to Russian.
     */
    public String getFormatToDate(String date) {
        SimpleDateFormat inputFormat;
        Locale locale = new Locale("ru");
        Locale.setDefault(locale);
        String output = "";
        inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

        try {
            Date data = inputFormat.parse(date);
            output = (String) DateFormat.format("d MMMM", data);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return output;
    }

    /**
     * Same parsing as getFormatToDate, but outputs 24-hour hours and minutes, or an empty string
     * on failure.
     */
    private String getFormatToTime(String time) {
        SimpleDateFormat inputFormat;
        Locale locale = new Locale("ru");
        Locale.setDefault(locale);
        String output = "";
        inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

        try {
            Date data = inputFormat.parse(time);
            output = (String) DateFormat.format("HH:mm", data);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return output;
    }

    /**
     * Returns null when the string does not match the pattern; the caller does not check for it.
     */
    private Date getDate(String time) {
        SimpleDateFormat inputFormat;
        Locale locale = new Locale("ru");
        Locale.setDefault(locale);
        inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

        try {
            return inputFormat.parse(time);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return null;
    }
}
