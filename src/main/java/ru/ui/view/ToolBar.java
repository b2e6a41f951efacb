/*
 * Toolbar that shows its title in its own centered, single-line, upper-case TextView: setTitle
 * only writes into that view, and onLayout recenters it horizontally after each layout pass. The
 * shorter constructors chain to the full one, which styles the view and adds it as a child.
 */
package ru.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import ru.R;

public class ToolBar extends Toolbar {

    /**
     * Has no initializer, so a view created by setTitle during the superclass constructor is not
     * reset once that constructor returns.
     */
    private TextView titleView;


    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public ToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The base constructor may already have set a title from the attributes.
        if (titleView == null) titleView = new TextView(getContext());

        titleView.setTextColor(ContextCompat.getColor(context, R.color.action_bar_title));
        titleView.setGravity(Gravity.CENTER);
        titleView.setAllCaps(true);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // getDimension returns pixels, hence the pixel unit here.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.titleTextSize));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        addView(titleView,params);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Puts the view's center on the toolbar's center, e.g. width 1080 and title width 300 give
        // x 390.
        titleView.setX( (getWidth() - titleView.getWidth()) / 2 );
    }

    @Override
    public void setTitle(CharSequence title) {
        // May run from the superclass constructor before this class's constructor body, so the
        // view is made here on demand.
        if (titleView == null) titleView = new TextView(getContext());
        titleView.setText(title != null ? title.toString() : null);
    }
}
