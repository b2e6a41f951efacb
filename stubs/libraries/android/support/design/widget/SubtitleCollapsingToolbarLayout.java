/*
 * Stand-in for the SubtitleCollapsingToolbarLayout library, which no registry here serves: written
 * from this app's callers (UserInfoFragment, which only sets the title). It is the design
 * library's CollapsingToolbarLayout under this name; setTitle is inherited.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public SubtitleCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
