/*
 * getItemOffsets reserves a gap to the right of and below each cell, and onDraw paints those same
 * gaps by calling getItemOffsets again for each visible child, so the space and the colour always
 * match.
 */
package com.velronor.simitheme.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线: a 1dp line between neighbouring cells of a grid, to the right of every column but
 * the last and below every row but the last. Any other layout manager counts as one column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    private final Paint mPaint = new Paint();
    private final int mDividerSize;
    private final Rect mOffsets = new Rect();

    public DividerGridItemDecoration(Context context) {
        mPaint.setColor(DIVIDER_COLOR);
        // 1dp in whole pixels, for example density 2.75 rounds to 3; the max keeps at least one
        // pixel.
        mDividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed, or is not yet bound, has no adapter position, so it gets
        // no gap.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        // Items in the last row: 10 items in 3 columns gives 1, and 9 items gives a full row of 3.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        // With 3 columns, positions 2, 5 and 8 end a row; with one column every item is the last
        // column.
        boolean isLastColumn = (position + 1) % spanCount == 0;
        // For 10 items in 3 columns only position 9 counts as the last row.
        boolean isLastRow = position >= itemCount - lastRowCount;
        outRect.set(0, 0, isLastColumn ? 0 : mDividerSize, isLastRow ? 0 : mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // mOffsets is reused for every child, so drawing creates no new Rect.
            getItemOffsets(mOffsets, child, parent, state);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (mOffsets.right > 0) {
                // The right strip reaches down by the bottom gap, filling the corner where the two
                // gaps cross.
                c.drawRect(right, top, right + mOffsets.right, bottom + mOffsets.bottom, mPaint);
            }
            if (mOffsets.bottom > 0) {
                c.drawRect(left, bottom, right, bottom + mOffsets.bottom, mPaint);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }
}
