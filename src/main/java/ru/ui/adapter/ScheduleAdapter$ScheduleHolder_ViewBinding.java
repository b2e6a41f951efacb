/*
 * Connects the two views of a schedule row holder to the row layout by id, and releases them again
 * on unbind. The constructor fills the holder's fields from the source view. Unbind may run only
 * once, and afterwards the holder's view fields are null.
 */
package ru.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;
import ru.ui.view.CheckableRelativeLayout;

public class ScheduleAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ScheduleHolder target;

  @UiThread
  public ScheduleAdapter$ScheduleHolder_ViewBinding(ScheduleAdapter.ScheduleHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CheckedTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.rv_checkable, "field 'root'", CheckableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ScheduleHolder target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.root = null;
  }
}
