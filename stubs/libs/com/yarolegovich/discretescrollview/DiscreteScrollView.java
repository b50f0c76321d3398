/*
 * Stand-in for DiscreteScrollView 1.3.x, which no registry here serves. Only the members that the
 * app calls, written from its callers, over a LinearLayoutManager and a PagerSnapHelper.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows one item at a time in its centre and snaps to the nearest item when a
 * scroll ends. The centred item is the current item; the item transformer is applied to every
 * visible item by its distance from the centre.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> mListeners = new ArrayList<>();
    private ScaleTransformer mItemTransformer;
    private int mCurrentItem = NO_POSITION;
    private boolean mPaddingPending;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        // The first and last items can reach the centre through the padding set in onLayout.
        setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(this);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    // Named in full: inside this class Orientation alone means RecyclerView's own annotation.
    public void setOrientation(com.yarolegovich.discretescrollview.Orientation orientation) {
        mLayoutManager.setOrientation(orientation == com.yarolegovich.discretescrollview.Orientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        mItemTransformer = transformer;
        applyItemTransformer();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        mListeners.add(listener);
    }

    /** The adapter position of the centred item, or NO_POSITION when there is none. */
    public int getCurrentItem() {
        View centre = mSnapHelper.findSnapView(mLayoutManager);
        if (centre != null) {
            return getChildAdapterPosition(centre);
        }
        return getAdapter() != null && getAdapter().getItemCount() > 0 ? 0 : NO_POSITION;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centreEndItems();
        applyItemTransformer();
        if (!mPaddingPending) {
            notifyIfCurrentItemChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            notifyIfCurrentItemChanged();
        }
    }

    /** Pads both ends by half the free space around an item, so every item can be centred. */
    private void centreEndItems() {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        final boolean horizontal = mLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        final int padding = Math.max(0, horizontal
                ? (getWidth() - child.getWidth()) / 2 : (getHeight() - child.getHeight()) / 2);
        if (padding != (horizontal ? getPaddingLeft() : getPaddingTop()) && !mPaddingPending) {
            // Set after this layout pass, keeping the current item (the first one at the start)
            // in the centre.
            mPaddingPending = true;
            final int current = mCurrentItem == NO_POSITION ? 0 : mCurrentItem;
            post(new Runnable() {
                @Override
                public void run() {
                    mPaddingPending = false;
                    if (horizontal) {
                        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                    } else {
                        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
                    }
                    mLayoutManager.scrollToPositionWithOffset(current, 0);
                }
            });
        }
    }

    private void applyItemTransformer() {
        if (mItemTransformer == null) {
            return;
        }
        OrientationHelper helper = OrientationHelper.createOrientationHelper(mLayoutManager, mLayoutManager.getOrientation());
        float centre = helper.getStartAfterPadding() + helper.getTotalSpace() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = helper.getDecoratedMeasurement(child);
            if (size > 0) {
                float offset = (helper.getDecoratedStart(child) + size / 2f - centre) / size;
                mItemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, offset)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyIfCurrentItemChanged() {
        int current = getCurrentItem();
        if (current != mCurrentItem) {
            mCurrentItem = current;
            ViewHolder holder = current == NO_POSITION ? null : findViewHolderForAdapterPosition(current);
            for (OnItemChangedListener listener : mListeners) {
                listener.onCurrentItemChanged(holder, current);
            }
        }
    }
}
