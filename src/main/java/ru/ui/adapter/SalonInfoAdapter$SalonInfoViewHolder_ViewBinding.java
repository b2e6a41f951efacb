/*
 * Connects a salon card holder to its layout: the constructor finds the image and the title,
 * address, working-hours, metro and distance text views by id and stores them in the holder, and
 * unbind clears all six fields. A view missing from the layout, or one of the wrong type, makes
 * the lookup throw while the holder is being created.
 */
package ru.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;

public class SalonInfoAdapter$SalonInfoViewHolder_ViewBinding implements Unbinder {
    private SalonInfoAdapter.SalonInfoViewHolder target;

    @UiThread
    public SalonInfoAdapter$SalonInfoViewHolder_ViewBinding(SalonInfoAdapter.SalonInfoViewHolder target,
                                                            View source) {
        this.target = target;

        target.ivSalon = Utils.findRequiredViewAsType(source, R.id.iv_salon, "field 'ivSalon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvWorkhour = Utils.findRequiredViewAsType(source, R.id.tv_workhour, "field 'tvWorkhour'", TextView.class);
        target.tvMetro = Utils.findRequiredViewAsType(source, R.id.tv_metro, "field 'tvMetro'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalonInfoAdapter.SalonInfoViewHolder target = this.target;
        // unbind works once; the target is nulled first, so any later call throws here rather than
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSalon = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.tvWorkhour = null;
        target.tvMetro = null;
        target.tvDistance = null;
    }
}
