/*
 * Lists service subcategories, each with its title and a badge counting how many of its services
 * are selected. The selection is a comma-separated id string stored by the two-argument setData.
 * getCount splits that string and matches each service's getIdString. Clicking a row passes its
 * ServiceSubtype to the listener. Rows animate up or down depending on the scroll direction.
 */
package ru.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.R;
import ru.ixtero.model.services.Service;
import ru.ixtero.model.services.ServiceSubtype;

/**
 * Адаптер для предоставления Подкатегорий услуг
 */

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position of the row bound last, used to choose the animation direction.
     */
    private int lastPosition = -1;
    List<ServiceSubtype> serviceSubtypes = new ArrayList<>();
    OnClickListener listener;
    /**
     * Comma-separated ids, for example "3,7,12". It stays null until set, and an empty value
     * passed later leaves the old selection in place.
     */
    String selectServices;

    public SubCategoryAdapter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_category_list, parent, false);

        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        Context context = categoryHolder.view.getContext();
        ServiceSubtype model = serviceSubtypes.get(position);
        Integer count = getCount(model);

        if (serviceSubtypes.size() != 0) {
            categoryHolder.tvTitle.setText(model.getTitle());
            // Both branches are needed because recycled holders keep the visibility of their last
            // row.
            if (count != 0) {
                categoryHolder.tvCount.setText(Integer.toString(count));
                categoryHolder.tvCount.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.tvCount.setVisibility(View.GONE);
            }
        }

        // Example: binding 6 after 5 picks anim_scroll_down; binding 2 after 6 picks
        // anim_scroll_up.
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.anim_scroll_down : R.anim.anim_scroll_up);

        categoryHolder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return serviceSubtypes.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops the animation so it does not continue on a detached, recycled view.
        holder.itemView.clearAnimation();
    }

    public void setData(List<ServiceSubtype> serviceSubtypes) {
        // A null or empty list is ignored and nothing is redrawn.
        if (serviceSubtypes != null && serviceSubtypes.size() != 0) {
            this.serviceSubtypes.clear();
            this.serviceSubtypes.addAll(serviceSubtypes);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty list keeps the current subtypes. A null or empty selectedIds keeps the previous
     * selection, so this method cannot clear it.
     */
    public void setData(List<ServiceSubtype> serviceSubtypes, String selectedIds) {
        if (serviceSubtypes != null && serviceSubtypes.size() != 0) {
            this.serviceSubtypes.clear();
            this.serviceSubtypes.addAll(serviceSubtypes);
        }

        if (!TextUtils.isEmpty(selectedIds)) this.selectServices = selectedIds;
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(ServiceSubtype subtype);
    }

    /**
     * Counts by exact string match. Example: selection "3,7" and services with ids 3, 5 and 7 give
     * 2, while " 7" with a leading space would not match. The string is split again for every
     * service.
     */
    private Integer getCount(ServiceSubtype serviceSubtype) {
        Integer count = 0;
        if (!TextUtils.isEmpty(selectServices)) {
            for (Service service : serviceSubtype.getServices()) {
                if (Arrays.asList(selectServices.split(",")).contains(service.getIdString())) {
                    count++;
                }
            }
        }
        return count;
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rootView)
        View view;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The position is read at click time, so the listener gets the subtype currently
                // in that row.
                listener.onClick(serviceSubtypes.get(getAdapterPosition()));
            });
        }
    }
}
