/*
 * Supplies RecyclerView item spacing in pixels. In grid mode each item gets the same offset on all
 * four sides; otherwise it gets the offset only above and below, so neighbouring list items end up
 * twice the offset apart.
 */
package ru.ui.adapter.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;
    private boolean isGrid = false;

    public ItemOffsetDecoration(int itemOffset, boolean grid)
    {
        mItemOffset = itemOffset;
        isGrid = grid;
    }

    /**
     * Converts a dimension resource to whole pixels before delegating, so both constructors store
     * a pixel value in mItemOffset.
     */
    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId, boolean grid)
    {
        this(context.getResources().getDimensionPixelSize(itemOffsetId), grid);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // In list mode left and right are 0, so items keep the full parent width. For example, an
        // offset of 8 leaves 16 px between two rows.
        if (isGrid) {
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        } else
        outRect.set(0, mItemOffset, 0, mItemOffset);
    }
}
