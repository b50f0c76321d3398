/*
 * Connects a PreviewActivity to its layout. bind fetches four views by id into the activity's
 * fields and hooks the back row and the design row to onBackClick and onDesignClick, and unbind
 * nulls the four fields. findRequiredView fails with the quoted description if an id is missing
 * from the layout.
 */
package com.velronor.simitheme.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.velronor.simitheme.R;

public class PreviewActivity$$ViewBinder<T extends com.velronor.simitheme.ui.PreviewActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.materialViewPager, "field 'materialViewPager'");
    target.materialViewPager = finder.castView(view, R.id.materialViewPager, "field 'materialViewPager'");
    view = finder.findRequiredView(source, R.id.tv_preview_title, "field 'tvPreviewTitle'");
    target.tvPreviewTitle = finder.castView(view, R.id.tv_preview_title, "field 'tvPreviewTitle'");
    view = finder.findRequiredView(source, R.id.rl_preview_top, "field 'rlPreviewTop'");
    target.rlPreviewTop = finder.castView(view, R.id.rl_preview_top, "field 'rlPreviewTop'");
    view = finder.findRequiredView(source, R.id.rl_preview_bottom, "field 'rlPreviewBottom'");
    target.rlPreviewBottom = finder.castView(view, R.id.rl_preview_bottom, "field 'rlPreviewBottom'");
    // The back and design rows are only wired to methods and never stored, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
    // DebouncingOnClickListener lets one click through and ignores further debounced clicks until
    // a task posted to the view runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_preview_design, "method 'onDesignClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onDesignClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.materialViewPager = null;
    target.tvPreviewTitle = null;
    target.rlPreviewTop = null;
    target.rlPreviewBottom = null;
  }
}
