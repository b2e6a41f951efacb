/*
 * Connects the date, time, salon and master photo views of a visit history row to layout ids, and
 * clears them on unbind. Each lookup fails with the quoted field name if the id is missing or the
 * view type differs. Unbind may run only once.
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

public class ServiceUserAdapter$ServiceHolder_ViewBinding implements Unbinder {
  private ServiceUserAdapter.ServiceHolder target;

  @UiThread
  public ServiceUserAdapter$ServiceHolder_ViewBinding(ServiceUserAdapter.ServiceHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSalon = Utils.findRequiredViewAsType(source, R.id.tv_salon, "field 'tvSalon'", TextView.class);
    // The adapter loads the master's photo into this view.
    target.ivMaster = Utils.findRequiredViewAsType(source, R.id.iv_master, "field 'ivMaster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceUserAdapter.ServiceHolder target = this.target;
    // A repeated unbind fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvSalon = null;
    target.ivMaster = null;
  }
}
