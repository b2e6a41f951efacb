/*
 * Lists masters as circular photos and reports a tapped master to the listener. The adapter owns
 * its list, which is replaced wholesale by one of three setData overloads, each followed by a full
 * redraw; one of them keeps only masters working on a given day.
 */
package ru.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import ru.R;
import ru.ixtero.model.DateItem;
import ru.ixtero.model.masterinfo.MasterInfo;

public class MasterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MasterInfo> data = new ArrayList<>();
    private onClickListener listener;

    public MasterAdapter(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_master_page, parent, false);
        return new MasterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MasterInfo masterInfo = data.get(position);

        MasterHolder masterHolder = (MasterHolder) holder;

        // Uses the raw photo when it is non-empty, otherwise the regular photo, and Glide crops it
        // to a circle.
        String photo = !TextUtils.isEmpty(masterInfo.getPhotoRaw()) ? masterInfo.getPhotoRaw() : masterInfo.getPhoto();

        Glide.with(holder.itemView)
                .load(photo)
                .apply(RequestOptions.circleCropTransform())
                .into(masterHolder.ivMaster);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MasterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_master)
        ImageView ivMaster;

        public MasterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Ignores clicks on a holder that is no longer bound to an adapter position.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                listener.onMasterClick(data.get(getAdapterPosition()));
            });
        }
    }

    /**
     * Returns null instead of throwing when position is at or past the end of the list.
     */
    public MasterInfo getItem(int position) {
        return data != null && data.size() > position ? data.get(position) : null;
    }

    /**
     * Keeps only masters whose working-day list is non-null, non-empty and contains the date's
     * getDateForRest string; masters with a null list are dropped as well. The input order is
     * preserved.
     */
    public void setData(List<MasterInfo> data, DateItem date) {
        this.data.clear();
        for (MasterInfo item : data) {
            if (item.getWorkingDays() != null) {
                if (item.getWorkingDays().size() == 0 || !item.getWorkingDays().contains(date.getDateForRest()))
                    continue;
                this.data.add(item);
            }

        }
        notifyDataSetChanged();
    }

    public void setData(List<MasterInfo> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list with just this one master.
     */
    public void setData(MasterInfo data) {
        List<MasterInfo> masterInfo = new ArrayList<>();
        masterInfo.add(data);
        this.data.clear();
        this.data.addAll(masterInfo);
        notifyDataSetChanged();
    }

    public interface onClickListener {
        void onMasterClick(MasterInfo data);
    }
}
