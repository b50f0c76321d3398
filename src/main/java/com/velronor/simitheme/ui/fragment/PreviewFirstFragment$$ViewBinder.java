/*
 * Connects PreviewFirstFragment's four view fields to their layout ids and sends clicks on the
 * container to onContainClick. Each lookup is required, so a missing id makes bind fail with the
 * quoted field description. Unbind nulls all four fields so the fragment no longer references the
 * views.
 */
package com.velronor.simitheme.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class PreviewFirstFragment$$ViewBinder<T extends PreviewFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view serves both the field and the click method, hence the combined description.
    view = finder.findRequiredView(source, R.id.ll_preview_first_contain, "field 'llPreviewFirstContain' and method 'onContainClick'");
    target.llPreviewFirstContain = finder.castView(view, R.id.ll_preview_first_contain, "field 'llPreviewFirstContain'");
    // DebouncingOnClickListener drops a further click that arrives before the pending one is
    // handled, so rapid taps post one ClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainClick();
      }
    });
    // The remaining three views are bound without listeners.
    view = finder.findRequiredView(source, R.id.iv_preview_first_wallpaper_bg, "field 'ivPreviewWallpaperBg'");
    target.ivPreviewWallpaperBg = finder.castView(view, R.id.iv_preview_first_wallpaper_bg, "field 'ivPreviewWallpaperBg'");
    view = finder.findRequiredView(source, R.id.rl_preview_first_wallpaper_default, "field 'rlPreviewFirstWallpaperDefault'");
    target.rlPreviewFirstWallpaperDefault = finder.castView(view, R.id.rl_preview_first_wallpaper_default, "field 'rlPreviewFirstWallpaperDefault'");
    view = finder.findRequiredView(source, R.id.iv_preview_first_wallpaper_lock_time, "field 'ivPreviewFirstWallpaperLockTime'");
    target.ivPreviewFirstWallpaperLockTime = finder.castView(view, R.id.iv_preview_first_wallpaper_lock_time, "field 'ivPreviewFirstWallpaperLockTime'");
  }

  @Override
  public void unbind(T target) {
    target.llPreviewFirstContain = null;
    target.ivPreviewWallpaperBg = null;
    target.rlPreviewFirstWallpaperDefault = null;
    target.ivPreviewFirstWallpaperLockTime = null;
  }
}
