/*
 * Connects a WallpaperActivity's three view fields to views found by id in the given source, and
 * sends taps on the back bar to its onBackClick, through ButterKnife's ViewBinder interface. bind
 * has to run before the activity reads those fields, and unbind sets them back to null.
 */
package com.velronor.simitheme.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WallpaperActivity$$ViewBinder<T extends WallpaperActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is the required lookup, and the quoted description names the member in
        // the error ButterKnife raises when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.recycle_wallpaper_list, "field 'recycleWallpaperList'");
        target.recycleWallpaperList = finder.castView(view, R.id.recycle_wallpaper_list, "field 'recycleWallpaperList'");
        view = finder.findRequiredView(source, R.id.refresh_wallpaper_layout, "field 'refreshWallpaperLayout'");
        target.refreshWallpaperLayout = finder.castView(view, R.id.refresh_wallpaper_layout, "field 'refreshWallpaperLayout'");
        view = finder.findRequiredView(source, R.id.recycle_wallpaper_type_list, "field 'recycleWallpaperTypeList'");
        target.recycleWallpaperTypeList = finder.castView(view, R.id.recycle_wallpaper_type_list, "field 'recycleWallpaperTypeList'");
        view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
        // The debouncing listener drops repeated taps posted together, so a quick double tap on
        // the back bar calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set in bind stays
        // attached to the back bar view.
        target.recycleWallpaperList = null;
        target.refreshWallpaperLayout = null;
        target.recycleWallpaperTypeList = null;
    }
}
