/*
 * Connects a master holder to its layout by finding the image view by id and storing it in the
 * holder, and clears that field on unbind.
 */
package ru.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;

public class MasterAdapter$MasterHolder_ViewBinding implements Unbinder {
    private MasterAdapter.MasterHolder target;

    @UiThread
    public MasterAdapter$MasterHolder_ViewBinding(MasterAdapter.MasterHolder target, View source) {
        this.target = target;

        target.ivMaster = Utils.findRequiredViewAsType(source, R.id.iv_master, "field 'ivMaster'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MasterAdapter.MasterHolder target = this.target;
        // A second unbind fails here, because the target is nulled before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMaster = null;
    }
}
