/*
 * Stand-in for MaterialViewPager (com.github.florent37.materialviewpager), which no registry here
 * serves. The app calls only getViewPager(); it takes no viewpager_* attributes.
 */
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of a preview screen. It is its own ViewPager, so the pages that a
 * FragmentStatePagerAdapter adds go into the view with the layout's id, which stays the same when
 * the activity is recreated.
 */
public class MaterialViewPager extends ViewPager {

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager getViewPager() {
        return this;
    }
}
