/*
 * Stand-in for the DiscreteScrollView library, which no registry here serves: a RecyclerView
 * carousel written from this app's callers (MastersFragment, MasterSelectionFragment). A
 * LinearLayoutManager and a LinearSnapHelper keep one item in the centre; padding of half the free
 * space lets the first and last items reach the centre too. The item transformer is applied to
 * the children after each layout and scroll. OnItemChangedListener hears the centred position when
 * the adapter's data changes (synchronously, on the main thread that notifies; position 0 and no
 * holder when the adapter is empty) and when a swipe settles on another item.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private final CenterSnapHelper snapHelper = new CenterSnapHelper();
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 150;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        super(context);
        init();
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setOrientation(DSVOrientation.HORIZONTAL);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        transformItems();
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        onItemChangedListeners.add(listener);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (centerEdgeItems()) {
            // The new padding is laid out at once: a layout requested from here would be lost.
            super.onLayout(changed, l, t, r, b);
        }
        transformItems();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null) {
            return;
        }
        View centerView = snapHelper.findSnapView(getLayoutManager());
        if (centerView == null) {
            return;
        }
        int position = getChildAdapterPosition(centerView);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            notifyCurrentItemChanged(getChildViewHolder(centerView), position);
        }
    }

    private void onDataChanged() {
        int count = getAdapter().getItemCount();
        if (count == 0) {
            currentPosition = 0;
            notifyCurrentItemChanged(null, 0);
            return;
        }
        currentPosition = Math.max(0, Math.min(currentPosition, count - 1));
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(currentPosition, 0);
        notifyCurrentItemChanged(findViewHolderForAdapterPosition(currentPosition), currentPosition);
    }

    private void notifyCurrentItemChanged(@Nullable ViewHolder holder, int position) {
        for (OnItemChangedListener listener : new ArrayList<>(onItemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    /**
     * Pads both ends by half the space left beside one item, so that with an offset of 0 an item
     * stands in the centre, the first and the last one included.
     *
     * @return whether the padding changed
     */
    private boolean centerEdgeItems() {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        int padding = Math.max(0, (getWidth() - child.getWidth()) / 2);
        if (padding == getPaddingLeft() && padding == getPaddingRight()) {
            return false;
        }
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        ((LinearLayoutManager) getLayoutManager())
                .scrollToPositionWithOffset(Math.max(0, currentPosition), 0);
        return true;
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = child.getLeft() + child.getWidth() / 2f;
            itemTransformer.transformItem(child, (childCenter - center) / child.getWidth());
        }
    }

    public interface OnItemChangedListener {
        void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    /**
     * Snaps to the item nearest the centre, moving there in the item transition time.
     */
    private class CenterSnapHelper extends LinearSnapHelper {
        @Override
        protected SmoothScroller createScroller(LayoutManager layoutManager) {
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View targetView, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(getLayoutManager(), targetView);
                    action.update(distance[0], distance[1], itemTransitionTimeMillis,
                            new DecelerateInterpolator());
                }
            };
        }
    }
}
