/*
 * Shows a grid of services that the user checks and unchecks, and keeps the ids of the checked
 * services as strings in selectedServicesId. Callers supply the services and that list through
 * setServices or setSelectServices. A bind marks a row checked when its id string is in the list.
 * A click toggles the row, tells the listener and adds or removes the id. A long press or the info
 * icon reports a service that has a description. Prices come from the per-master-type table when
 * setDataForPrice enabled it, and otherwise from the service's own price fields.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.R;
import ru.ixtero.model.services.Price;
import ru.ixtero.model.services.Service;
import ru.ui.view.CheckableRelativeLayout;

/**
 * Адаптер для предоставления услуг
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position of the row bound last, which sets the direction of the next row's animation.
     */
    private int lastPosition = -1;
    private final onClickListener listener;

    /**
     * The caller's list is stored by reference, not copied, so clicks add to and remove from that
     * same list. It must be set before any click or clearSelection, because both use it without a
     * null check.
     */
    List<String> selectedServicesId;
    private List<Service> services;
    private boolean priceForMaster;
    /**
     * Matched against each Price's type id, but only while priceForMaster is true.
     */
    private Integer masterTypeId;

    public ServiceAdapter(onClickListener listener) {
        this.services = new ArrayList<>();
        this.listener = listener;

    }

    public interface onClickListener {
        void onChecked(Service data);

        void onUnChecked(Service data);

        void onInfo(Service data);
    }

    public class ServiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_service_title)
        TextView tvHairTitle;
        @BindView(R.id.tv_service_price)
        TextView tvHairPrice;
        @BindView(R.id.tv_service_time)
        TextView tvServiceTime;
        @BindView(R.id.rv_checkable)
        CheckableRelativeLayout root;
        @BindView(R.id.iv_info)
        ImageView ivInfo;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //Нажатие на услугу
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The toggle reads the view's current state, which the last bind set from
                // selectedServicesId.
                if (root.isChecked()) {
                    root.setChecked(false);
                    listener.onUnChecked(services.get(getAdapterPosition()));
                    // remove takes an Object here, so it removes the first string equal to the id.
                    selectedServicesId.remove(Long.toString(services.get(getAdapterPosition()).getId()));
                } else {
                    root.setChecked(true);
                    listener.onChecked(services.get(getAdapterPosition()));
                    selectedServicesId.add(Long.toString(services.get(getAdapterPosition()).getId()));
                }
            });

            itemView.setOnLongClickListener(v -> {
                // The long press counts as handled only when there is a description to show;
                // returning false leaves it unhandled.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
                if (!TextUtils.isEmpty(services.get(getAdapterPosition()).getDesc())) {
                    listener.onInfo(services.get(getAdapterPosition()));
                    return true;
                }
                return false;
            });

            ivInfo.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!TextUtils.isEmpty(services.get(getAdapterPosition()).getDesc())) {
                    listener.onInfo(services.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_service_grid, parent, false);
        return new ServiceHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceHolder serviceHolder = (ServiceHolder) holder;
        Service s = services.get(position);
        Context context = serviceHolder.root.getContext();
        serviceHolder.tvHairTitle.setText(s.getTitle());
        serviceHolder.tvHairPrice.setText(getPrice(s));
        serviceHolder.tvServiceTime.setText(String.format("%d мин.", s.getMinutes()));

        // A row is checked only when the list exists, is non-empty and holds this service's id
        // string.
        if (selectedServicesId != null
                && selectedServicesId.size() != 0
                && selectedServicesId.contains(s.getIdString()))
            serviceHolder.root.setChecked(true);
        else
            serviceHolder.root.setChecked(false);

        // The info icon is hidden when there is no description, matching the click handlers that
        // ignore such services.
        if (TextUtils.isEmpty(s.getDesc())) {
            serviceHolder.ivInfo.setVisibility(View.GONE);
        } else {
            serviceHolder.ivInfo.setVisibility(View.VISIBLE);
        }

        // Example: binding position 5 after 4 while scrolling down picks anim_scroll_down; binding
        // 3 after 5 picks anim_scroll_up.
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.anim_scroll_down : R.anim.anim_scroll_up);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops the animation so a recycled view does not carry it into its next bind.
        holder.itemView.clearAnimation();
    }

    public void setServices(List<Service> services, List<String> check) {
        // A null or empty list keeps the current services. The selection is still replaced when
        // check is non-null, and the grid is redrawn either way.
        if (services != null && services.size() != 0) {
            this.services.clear();
            this.services.addAll(services);
        }

        if (check != null) selectedServicesId = check;
        notifyDataSetChanged();
    }

    /**
     * Unlike the two-argument form, this redraws only when the list is actually replaced.
     */
    public void setServices(List<Service> services) {
        if (services != null && services.size() != 0) {
            this.services.clear();
            this.services.addAll(services);
            notifyDataSetChanged();
        }
    }

    public void setSelectServices(List<String> services) {
        if (services != null) {
            this.selectedServicesId = services;
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        // Clears the list shared with the caller and needs it to be non-null.
        selectedServicesId.clear();
        notifyDataSetChanged();
    }

    /**
     * The master type's price comes first, and the first matching Price wins. Otherwise a range is
     * shown when it is not a start price, a start price gets the "от" prefix, and any other case
     * shows the plain price. Examples: a range "500-800" gives "500-800 р."; a start price of 500
     * gives "от 500 р.".
     */
    private String getPrice(Service s) {
        if (priceForMaster && masterTypeId != null && s.getPrices() != null) {
            for (Price price : s.getPrices()) {
                if (price.getTypeId().equals(masterTypeId)) {
                    return price.getTypePrice() + " р.";
                }
            }
        }
        if (!TextUtils.isEmpty(s.getPriceRange()) && !s.getStartPrice()) {
            return s.getPriceRange() + " р.";
        } else if (s.getStartPrice()) {
            return "от " + s.getPrice() + " р.";
        } else if (!s.getStartPrice() && TextUtils.isEmpty(s.getPriceRange())) {
            // %d needs getPrice to return an integral number; any other type makes String.format
            // throw.
            return String.format("%d р.", s.getPrice());
        } else {
            return s.getPrice() + " р.";
        }
    }

    /**
     * Redraws everything because every visible price may change with these two values.
     */
    public void setDataForPrice(boolean priceForMaster, Integer masterTypeId) {
        this.priceForMaster = priceForMaster;
        this.masterTypeId = masterTypeId;
        notifyDataSetChanged();
    }
}
