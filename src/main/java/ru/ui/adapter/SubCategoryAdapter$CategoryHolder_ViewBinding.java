/*
 * Connects the title, count and root views of a subcategory row to layout ids, and clears them on
 * unbind. Unbind may run only once.
 */
package ru.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;

public class SubCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.CategoryHolder target;

  @UiThread
  public SubCategoryAdapter$CategoryHolder_ViewBinding(SubCategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // This lookup has no type check because the field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.rootView, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.CategoryHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;
    target.view = null;
  }
}
