/*
 * Stand-in for SmartRefreshLayout 1.0.x's MaterialHeader (com.scwang.smartrefresh.header), which
 * no registry here serves. Only the members that the app calls.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.annotation.ColorInt;

/**
 * The Material refresh spinner. SmartRefreshLayout draws the spinner itself; this header carries
 * the colours it is drawn in.
 */
public class MaterialHeader {

    private int[] mColorSchemeColors = new int[0];

    public MaterialHeader(Context context) {
    }

    public MaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        mColorSchemeColors = colors;
        return this;
    }

    public int[] getColorSchemeColors() {
        return mColorSchemeColors;
    }
}
