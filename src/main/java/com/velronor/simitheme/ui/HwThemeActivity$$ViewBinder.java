/*
 * ButterKnife binder for HwThemeActivity. bind finds recycle_hw_theme in source and assigns it to
 * recycleHwTheme, then attaches a debounced listener to the back bar that calls onBackClick.
 * unbind nulls the field so the activity stops holding the view.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

/**
 * Binds the theme list and the back click. rl_bar_back has no field, only the onBackClick handler.
 */
public class HwThemeActivity$$ViewBinder<T extends com.velronor.simitheme.ui.HwThemeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_hw_theme, "field 'recycleHwTheme'");
    // castView casts to the field's declared type and throws with the quoted description if the
    // view is of another type.
    target.recycleHwTheme = finder.castView(view, R.id.recycle_hw_theme, "field 'recycleHwTheme'");
    view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycleHwTheme = null;
  }
}
