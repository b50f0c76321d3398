/*
 * Binds SecondFragment's wallpaper image and app grid to its fields by id, casting each found view
 * to the field's type. It registers no click handlers. unbind clears both fields so the fragment
 * no longer holds the views.
 */
package com.velronor.simitheme.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velronor.simitheme.R;

public class SecondFragment$$ViewBinder<T extends SecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wallpaper_bg, "field 'ivWallpaperBg'");
    target.ivWallpaperBg = finder.castView(view, R.id.iv_wallpaper_bg, "field 'ivWallpaperBg'");
    view = finder.findRequiredView(source, R.id.recycle_app_list, "field 'recycleAppList'");
    target.recycleAppList = finder.castView(view, R.id.recycle_app_list, "field 'recycleAppList'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the two fields that bind set.
    target.ivWallpaperBg = null;
    target.recycleAppList = null;
  }
}
