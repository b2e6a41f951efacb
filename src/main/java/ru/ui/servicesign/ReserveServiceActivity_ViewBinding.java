/*
 * Binds the activity's ToolBar field to the view with id tb, searching the whole window when no
 * root view is given. It clears the field on unbind, which may run only once.
 */
package ru.ui.servicesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;
import ru.ui.view.ToolBar;

public class ReserveServiceActivity_ViewBinding implements Unbinder {
  private ReserveServiceActivity target;

  @UiThread
  public ReserveServiceActivity_ViewBinding(ReserveServiceActivity target) {
    // The decor view is the root of the whole window, so the toolbar is found anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveServiceActivity_ViewBinding(ReserveServiceActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'toolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
