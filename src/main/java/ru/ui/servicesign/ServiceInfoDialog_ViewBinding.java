/*
 * Binds a ServiceInfoDialog's annotated view fields and click handlers to the views under a root
 * view, and undoes that binding in unbind. ServiceInfoDialog.init reaches it through
 * ButterKnife.bind(this, root).
 */
package ru.ui.servicesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.R;

public class ServiceInfoDialog_ViewBinding implements Unbinder {
  private ServiceInfoDialog target;

  private View btnSelectView;
  private View ivCloseView;

  @UiThread
  public ServiceInfoDialog_ViewBinding(ServiceInfoDialog target) {
    // Without an explicit root, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceInfoDialog_ViewBinding(final ServiceInfoDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // One view serves both the btnSelect field and the onSelect handler, so it is looked up once
    // and then cast. A missing view or wrong type makes these lookups throw.
    view = Utils.findRequiredView(source, R.id.button, "field 'btnSelect' and method 'onSelect'");
    target.btnSelect = Utils.castView(view, R.id.button, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    // DebouncingOnClickListener ignores a click arriving before the previous one is handled, so a
    // double tap calls onSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCancel'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoDialog target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.btnSelect = null;

    // Listeners are removed so the views stop referring back to the dialog.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
