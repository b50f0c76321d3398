/*
 * Binds the wallpaper container screen to its activity. The selected-image view and the default
 * placeholder layout are stored in fields. Six clickable views are routed to the activity's
 * handlers through debouncing listeners. The placeholder and the local-select button both lead to
 * onLocalSelectClick. The selected image opens a full view, and the check, back and net-select
 * bars go to their own handlers.
 */
package com.velronor.simitheme.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class ContainerWallpaperActivity$$ViewBinder<T extends ContainerWallpaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and given a listener, so the description names both; a
    // missing id makes the lookup throw.
    view = finder.findRequiredView(source, R.id.iv_wallpaper_select, "field 'ivWallpaperSelect' and method 'onSelectWallpaperClick'");
    target.ivWallpaperSelect = finder.<ImageView>castView(view, R.id.iv_wallpaper_select, "field 'ivWallpaperSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectWallpaperClick();
      }
    });
    // The placeholder layout and the local-select bar bound below both call onLocalSelectClick.
    view = finder.findRequiredView(source, R.id.rl_wallpaper_default, "field 'rlWallpaperDefault' and method 'onLocalSelectClick'");
    target.rlWallpaperDefault = finder.<RelativeLayout>castView(view, R.id.rl_wallpaper_default, "field 'rlWallpaperDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLocalSelectClick();
      }
    });
    // The bars bound from here on only get listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.rl_wallpaper_bar_check, "method 'onCheckClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallpaper_bar_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallpaper_select_local, "method 'onLocalSelectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLocalSelectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallpaper_select_net, "method 'onNetSelectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNetSelectClick();
      }
    });
  }

  /**
   * Only the two stored fields are cleared; the listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.ivWallpaperSelect = null;
    target.rlWallpaperDefault = null;
  }
}
