/*
 * setChecked and toggle store the flag, and onCreateDrawableState adds state_checked to the view's
 * drawable state while the flag is set. setChildrenChecked pushes the same flag down the view
 * tree.
 */
package ru.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that can be checked: its drawable state carries state_checked, so selector
 * backgrounds follow it, and Checkable children (e.g. CheckedTextView) are checked with it.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    /**
     * A single-state array that is merged into the drawable state when the view is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change, but the children are updated
        // every time, so a repeated call still resyncs them.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
        setChildrenChecked(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room for state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    private void setChildrenChecked(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A Checkable child receives the flag and is not searched further; other ViewGroups
            // are walked recursively, so nested Checkable views are reached at any depth.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }
}
