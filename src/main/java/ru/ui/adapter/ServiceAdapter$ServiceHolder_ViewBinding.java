/*
 * Connects the five views of a service row to layout ids and clears them on unbind. These are the
 * title, price, duration, checkable root and info icon. Unbind may run only once.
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
import ru.ui.view.CheckableRelativeLayout;

public class ServiceAdapter$ServiceHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ServiceHolder target;

  @UiThread
  public ServiceAdapter$ServiceHolder_ViewBinding(ServiceAdapter.ServiceHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and names the field
    // in the message.
    target.tvHairTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvHairTitle'", TextView.class);
    target.tvHairPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvHairPrice'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    // The checkable root uses the same rv_checkable id as the schedule row.
    target.root = Utils.findRequiredViewAsType(source, R.id.rv_checkable, "field 'root'", CheckableRelativeLayout.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ServiceHolder target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHairTitle = null;
    target.tvHairPrice = null;
    target.tvServiceTime = null;
    target.root = null;
    target.ivInfo = null;
  }
}
