/*
 * Finds the four ImageView buttons of TypeOfServiceEntryFragment's layout and assigns them to its
 * fields. Clicks are wired by the fragment itself, so no listeners are kept here. unbind nulls the
 * four fields and throws IllegalStateException on a second call.
 */
package ru.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;

public class TypeOfServiceEntryFragment_ViewBinding implements Unbinder {
  private TypeOfServiceEntryFragment target;

  @UiThread
  public TypeOfServiceEntryFragment_ViewBinding(TypeOfServiceEntryFragment target, View source) {
    this.target = target;

    // Each id must exist in source as an ImageView, or binding fails with the quoted field
    // description.
    target.btnService = Utils.findRequiredViewAsType(source, R.id.btn_service, "field 'btnService'", ImageView.class);
    target.btnMaster = Utils.findRequiredViewAsType(source, R.id.btn_master, "field 'btnMaster'", ImageView.class);
    target.btnRepeat = Utils.findRequiredViewAsType(source, R.id.btn_repeat, "field 'btnRepeat'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeOfServiceEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated unbind reach the guard.
    this.target = null;

    target.btnService = null;
    target.btnMaster = null;
    target.btnRepeat = null;
    target.btnClose = null;
  }
}
