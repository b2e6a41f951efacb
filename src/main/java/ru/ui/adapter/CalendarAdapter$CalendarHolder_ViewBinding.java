/*
 * Connects a calendar day holder to its layout: the constructor finds the checkable root layout
 * and the date text by id and stores them in the holder's fields, and unbind clears them again.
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

public class CalendarAdapter$CalendarHolder_ViewBinding implements Unbinder {
    private CalendarAdapter.CalendarHolder target;

    @UiThread
    public CalendarAdapter$CalendarHolder_ViewBinding(CalendarAdapter.CalendarHolder target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'root'", CheckableRelativeLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CheckedTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarAdapter.CalendarHolder target = this.target;
        // unbind may run only once; the target is nulled before the fields are cleared, so a
        // second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.tvDate = null;
    }
}
