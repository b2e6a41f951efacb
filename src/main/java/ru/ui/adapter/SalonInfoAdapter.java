/*
 * Shows salons as cards with picture, title, address, working hours, nearest metro and distance,
 * and hands a tapped salon to an optional listener. The adapter owns its list; setData copies a
 * new list into it and redraws everything.
 */
package ru.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import ru.R;
import ru.ixtero.model.salonInfo.SalonsInfo;

public class SalonInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SalonsInfo> salonsInfoList;
    private OnClickListener onClickListener;

    public SalonInfoAdapter(OnClickListener listener) {
        this.onClickListener = listener;
        salonsInfoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salon_info_rect, parent, false);

        return new SalonInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalonInfoViewHolder infoHolder = (SalonInfoViewHolder) holder;
        final SalonsInfo salonInfo = salonsInfoList.get(position);
        Context context = infoHolder.itemView.getContext();

        if (salonsInfoList.get(position).getMetroNames() != null &&
                salonsInfoList.get(position).getMetroNames().size() != 0)
            infoHolder.tvTitle.setText("м. " + salonInfo.getMetroNames().get(0));
        else
            infoHolder.tvTitle.setText(salonInfo.getTitle());

        infoHolder.tvTitle.setText(salonInfo.getTitle());

        // The metro line is shown only when the first metro name is non-empty, and is removed from
        // the layout (GONE) otherwise.
        if (salonInfo.getMetroNames() != null && salonInfo.getMetroNames().size() != 0 &&
                !TextUtils.isEmpty(salonInfo.getMetroNames().get(0))) {
            infoHolder.tvMetro.setVisibility(View.VISIBLE);
            infoHolder.tvMetro.setText("м. " + salonInfo.getMetroNames().get(0));
        } else
            infoHolder.tvMetro.setVisibility(View.GONE);

        // Distances above 1000 are divided by 1000 and shown with the kmeters string; other
        // non-zero values up to 1000 use the meters string. A null or zero distance leaves the
        // distance text as it was.
        if (salonInfo.getDistance() != null && salonInfo.getDistance() != 0) {
            if (salonInfo.getDistance() > 1000) {
                infoHolder.tvDistance.setText(String.format(context.getString(R.string.kmeters), salonInfo.getDistance() / 1000));
            } else {
                infoHolder.tvDistance.setText(String.format(context.getString(R.string.meters), salonInfo.getDistance()));
            }
        }

        infoHolder.tvAddress.setText(salonInfo.getAddress());
        infoHolder.tvWorkhour.setText(salonInfo.getWorkinghours());

        // Glide crops the picture to fill the view, then rounds its corners with an 18 px radius.
        RequestOptions options = new RequestOptions().transforms
                (new CenterCrop(), new RoundedCorners(18));


        Glide.with(infoHolder.itemView)
                .load(salonInfo.getPicture())
                .apply(options)
                .into(infoHolder.ivSalon);
    }

    @Override
    public int getItemCount() {
        return salonsInfoList.size();
    }

    /**
     * A null list is ignored and the current cards stay; otherwise the contents are replaced and
     * redrawn.
     */
    public void setData(List<SalonsInfo> salonsInfoList) {
        if (salonsInfoList != null) {
            this.salonsInfoList.clear();
            this.salonsInfoList.addAll(salonsInfoList);
            notifyDataSetChanged();
        }
    }

    /**
     * Giving each position its own view type means RecyclerView only reuses a holder for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnClickListener {
        void onClick(SalonsInfo item);
    }

    public class SalonInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_salon)
        ImageView ivSalon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_workhour)
        TextView tvWorkhour;
        @BindView(R.id.tv_metro)
        TextView tvMetro;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public SalonInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Clicks on a holder without an adapter position are ignored, and nothing happens when
            // no listener was given.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (onClickListener != null)
                    onClickListener.onClick(salonsInfoList.get(getAdapterPosition()));
            });
        }
    }
}
