/*
 * Shows the free time slots of one Slot as a grid of checkable cells and reports the chosen time
 * to a listener. setData replaces the Slot and redraws. Each bind formats the raw slot string as
 * hours and minutes and checks the cell whose raw string equals curTime. A tap stores the raw
 * string in curTime, notifies the listener and rebinds the previously tapped row, so only one cell
 * stays checked.
 */
package ru.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.R;
import ru.ixtero.model.masterinfo.Slot;
import ru.ui.view.CheckableRelativeLayout;

/**
 * Адаптер для предоствления свободных слоотов времени
 */
public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final onClickListener listener;
    /**
     * Null until setData is called; getItemCount then returns 0, so no bind reads it.
     */
    public Slot slot;
    /**
     * Raw slot string of the last tap, not the formatted text; onBindViewHolder compares against
     * it.
     */
    String curTime;

    public ScheduleAdapter(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adapter position of the last tapped row, or -1 before any tap.
     */
    private int sSelected = -1;

    public interface onClickListener {
        void onChecked(String time);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_schedule_grid, parent, false);
        return new ScheduleHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleHolder scheduleHolder = (ScheduleHolder) holder;
        // Inserts a colon after the first two characters, so "0930" becomes "09:30"; a string
        // shorter than two characters throws.
        String time = slot.getScheduleAllowOrder().get(position).substring(0, 2) + ":" + slot.getScheduleAllowOrder().get(position).substring(2);
        scheduleHolder.tvTime.setText(time);

        // Both branches are needed because recycled holders keep the check state of the row they
        // showed before.
        if (slot.getScheduleAllowOrder().get(position).equals(curTime)) {
            scheduleHolder.root.setChecked(true);
        } else {
            scheduleHolder.root.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        if (slot == null) return 0;

        return slot.getScheduleAllowOrder().size();
    }

    public void setData(Slot data) {
        this.slot = data;
        notifyDataSetChanged();
    }

    public class ScheduleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        CheckedTextView tvTime;
        @BindView(R.id.rv_checkable)
        CheckableRelativeLayout root;

        public ScheduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //Нажатие на Слот

            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                root.setChecked(true);
                // curTime is set before the old row is rebound, so that rebind no longer matches
                // the old time and unchecks it.
                curTime = slot.getScheduleAllowOrder().get(getAdapterPosition());
                listener.onChecked(slot.getScheduleAllowOrder().get(getAdapterPosition()));
                notifyItemChanged(sSelected);
                sSelected = getAdapterPosition();
            });
        }
    }
}
