/*
 * Fills PreviewSecondFragment's three view fields by id and puts click listeners on the system-app
 * list and the container. Both listeners call onContainClick, matching the two ids in its
 * @OnClick. A missing view makes bind fail with the quoted description, and unbind clears all
 * three fields.
 */
package com.velronor.simitheme.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class PreviewSecondFragment$$ViewBinder<T extends PreviewSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The wallpaper image is bound without a listener.
    view = finder.findRequiredView(source, R.id.iv_preview_second_wallpaper_bg, "field 'ivPreviewSecondWallpaperBg'");
    target.ivPreviewSecondWallpaperBg = finder.castView(view, R.id.iv_preview_second_wallpaper_bg, "field 'ivPreviewSecondWallpaperBg'");
    view = finder.findRequiredView(source, R.id.recycle_preview_second_system_app, "field 'recyclePreviewSecondSystemApp' and method 'onContainClick'");
    target.recyclePreviewSecondSystemApp = finder.castView(view, R.id.recycle_preview_second_system_app, "field 'recyclePreviewSecondSystemApp'");
    // Debounced, so a quick second tap on the list is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_preview_second_contain, "field 'llPreviewSecondContain' and method 'onContainClick'");
    target.llPreviewSecondContain = finder.castView(view, R.id.ll_preview_second_contain, "field 'llPreviewSecondContain'");
    // The container gets its own debounced listener that calls the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivPreviewSecondWallpaperBg = null;
    target.recyclePreviewSecondSystemApp = null;
    target.llPreviewSecondContain = null;
  }
}
