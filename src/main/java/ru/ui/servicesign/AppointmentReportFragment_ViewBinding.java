/*
 * Attaches an AppointmentReportFragment to its layout. Seven text views are looked up by id into
 * the fragment's fields. The go-home button and the address row get debouncing click listeners
 * that call onGoHomeClick and onAddressClick. The two clickable views are kept here so that
 * unbind, which may run only once, can detach them.
 */
package ru.ui.servicesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.R;

public class AppointmentReportFragment_ViewBinding implements Unbinder {
  private AppointmentReportFragment target;

  private View btnGoMainView;

  private View clAddressView;

  @UiThread
  public AppointmentReportFragment_ViewBinding(final AppointmentReportFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException with the quoted field name,
    // at bind time.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_main, "method 'onGoHomeClick'");
    btnGoMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoHomeClick();
      }
    });
    // The address row is looked up as a plain View, so any clickable container type works for
    // cl_address.
    view = Utils.findRequiredView(source, R.id.cl_address, "method 'onAddressClick'");
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.tvDay = null;
    target.tvMonth = null;
    target.tvTime = null;
    target.tvServices = null;
    target.tvMaster = null;
    target.tvAddress = null;
    target.tvPhone = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    btnGoMainView.setOnClickListener(null);
    btnGoMainView = null;
    clAddressView.setOnClickListener(null);
    clAddressView = null;
  }
}
