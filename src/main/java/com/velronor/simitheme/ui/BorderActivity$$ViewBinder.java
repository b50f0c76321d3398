/*
 * Wires BorderActivity's views and click handlers to the activity instance. bind looks up five
 * required views by resource id, casts each to its field's type and stores it on the target, then
 * attaches click listeners to four more views that call the activity's handler methods. unbind
 * clears only the five view fields; the click listeners set in bind stay on their views.
 */
package com.velronor.simitheme.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class BorderActivity$$ViewBinder<T extends BorderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description if
    // the id is absent from source, so a view missing from the layout stops binding at that point.
    View view;
    view = finder.findRequiredView(source, R.id.rl_border_more, "field 'rlBorderMore'");
    target.rlBorderMore = finder.castView(view, R.id.rl_border_more, "field 'rlBorderMore'");
    view = finder.findRequiredView(source, R.id.recycle_border_list, "field 'recycleBorderList'");
    target.recycleBorderList = finder.castView(view, R.id.recycle_border_list, "field 'recycleBorderList'");
    view = finder.findRequiredView(source, R.id.rl_wallpaper_default, "field 'rlWallpaperDefault'");
    target.rlWallpaperDefault = finder.castView(view, R.id.rl_wallpaper_default, "field 'rlWallpaperDefault'");
    view = finder.findRequiredView(source, R.id.recycle_border_preview_list, "field 'recycleBorderPreviewList'");
    target.recycleBorderPreviewList = finder.castView(view, R.id.recycle_border_preview_list, "field 'recycleBorderPreviewList'");
    view = finder.findRequiredView(source, R.id.iv_border_select, "field 'ivBorderSelect'");
    target.ivBorderSelect = finder.castView(view, R.id.iv_border_select, "field 'ivBorderSelect'");
    // Click targets are looked up but never stored on the target. DebouncingOnClickListener
    // ignores clicks that follow one another too quickly, so a fast double tap runs the handler
    // once.
    view = finder.findRequiredView(source, R.id.rl_wallpaper_bar_check, "method 'onSelectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallpaper_bar_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_border_more_select, "method 'onMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_border_no_select, "method 'onIconNoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconNoClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These are the same five fields assigned in bind; nulling them drops the activity's
    // references to its views.
    target.rlBorderMore = null;
    target.recycleBorderList = null;
    target.rlWallpaperDefault = null;
    target.recycleBorderPreviewList = null;
    target.ivBorderSelect = null;
  }
}
