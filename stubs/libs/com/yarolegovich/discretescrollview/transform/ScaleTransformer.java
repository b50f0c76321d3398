/*
 * Stand-in for DiscreteScrollView's ScaleTransformer, which no registry here serves. Only the
 * members that the app calls.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Scales each item by its distance from the centre: full size at the centre, down to minScale one
 * item away or more.
 */
public class ScaleTransformer {

    private float mMinScale = 0.8f;

    /**
     * @param position the item's offset from the centre in item sizes, from -1 to 1
     */
    public void transformItem(View item, float position) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1f - (1f - mMinScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer mTransformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            mTransformer.mMinScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return mTransformer;
        }
    }
}
