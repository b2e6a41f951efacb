/*
 * Binds the list RecyclerView of BaseSalonInfoFragment from its inflated layout and clears the
 * field again on unbind.
 */
package ru;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseSalonInfoFragment_ViewBinding implements Unbinder {
    private BaseSalonInfoFragment target;

    @UiThread
    public BaseSalonInfoFragment_ViewBinding(BaseSalonInfoFragment target, View source) {
        this.target = target;

        // Throws if the layout has no R.id.rv view or if that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSalonInfoFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
