/*
 * Connects AppointmentInfoActivity's annotated fields and click methods to views found under a
 * root view, and undoes that in unbind. The constructor looks up each required view by id, stores
 * it in the activity's fields, and attaches debounced click listeners that call the activity's
 * handlers. The three listener views are kept in this object's own fields so unbind can detach
 * them. unbind may be called once; after that the activity's view fields are null.
 */
package ru.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.R;

public class AppointmentInfoActivity_ViewBinding implements Unbinder {
  private AppointmentInfoActivity target;

  private View view2131296310;

  private View view2131296306;

  private View view2131296332;

  @UiThread
  public AppointmentInfoActivity_ViewBinding(AppointmentInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentInfoActivity_ViewBinding(final AppointmentInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has a different type, so a layout change shows up at bind time rather than as a later
    // null.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.clAdvice = Utils.findRequiredViewAsType(source, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
    // One lookup serves both the btnCancel field and the onCancelClick handler. castView then
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_go_main, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_go_main, "field 'btnCancel'", Button.class);
    // Kept only so unbind can remove this view's click listener.
    view2131296310 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The back and address views have handlers but no fields, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_address, "method 'onAddressClick'");
    view2131296332 = view;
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
    AppointmentInfoActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvMonth = null;
    target.tvTime = null;
    target.tvServices = null;
    target.tvMaster = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.clAdvice = null;
    target.btnCancel = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
