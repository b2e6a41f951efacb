/*
 * Connects EntranceFragment to its inflated layout. It puts the background image into ivBg and
 * attaches debounced click listeners that call onSignInClick and onSignUpClick. Both button views
 * are kept so unbind can detach their listeners. After unbind the target is null, and a second
 * unbind throws IllegalStateException.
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

public class EntranceFragment_ViewBinding implements Unbinder {
    private EntranceFragment target;

    private View view2131296321;
    private View view2131296322;

    @UiThread
    public EntranceFragment_ViewBinding(final EntranceFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description when the id is absent from
        // source, so the layout must contain iv_bg, btn_sign_in and btn_sign_up.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onSignInClick'");
        view2131296321 = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap does not launch
        // SignActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClick'");
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EntranceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later unbind hit the guard above.
        this.target = null;

        target.ivBg = null;

        // Removing the listeners drops their captured reference to target, so old views no longer
        // hold the fragment.
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
