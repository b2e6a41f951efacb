/*
 * Connects HomeFragment to its inflated layout. It assigns the background image to ivBg and
 * attaches debounced click listeners on the entry and call buttons that call showDialogChoose and
 * onCallClick. Both button views are kept for unbind, which detaches the listeners, nulls ivBg and
 * throws IllegalStateException if called twice.
 */
package ru.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View view2131296309;
    private View view2131296307;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with its description when iv_bg, btn_entry or btn_call is
        // missing from source.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_entry, "method 'showDialogChoose'");
        view2131296309 = view;
        // Debouncing stops a double tap from opening the booking screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDialogChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onCallClick'");
        view2131296307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind reach the guard.
        this.target = null;

        target.ivBg = null;

        // Detaching the listeners releases their captured reference to the fragment.
        view2131296309.setOnClickListener(null);
        view2131296309 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
    }
}
