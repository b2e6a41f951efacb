/*
 * Stand-in for the DiscreteScrollView library, which no registry here serves: a transformer that
 * scales an item down the farther it is from the centre (full size when centred, the minimum scale
 * one item away or farther), written from this app's callers.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private static final float MAX_SCALE = 1f;

    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (MAX_SCALE - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
