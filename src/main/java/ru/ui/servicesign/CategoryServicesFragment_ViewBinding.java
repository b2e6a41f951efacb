/*
 * Assigns CategoryServicesFragment.recyclerView from the view with id rv under the source view,
 * and clears it on unbind.
 */
package ru.ui.servicesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;

public class CategoryServicesFragment_ViewBinding implements Unbinder {
  private CategoryServicesFragment target;

  @UiThread
  public CategoryServicesFragment_ViewBinding(CategoryServicesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryServicesFragment target = this.target;
    // Clearing target first makes any later unbind throw, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
