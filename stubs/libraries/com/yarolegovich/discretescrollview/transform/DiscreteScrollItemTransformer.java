/*
 * Stand-in for the DiscreteScrollView library, which no registry here serves: what
 * DiscreteScrollView.setItemTransformer takes, written from this app's callers.
 * position is the item's distance from the centre in item sizes (0 = centred, -1/1 = a neighbour).
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
