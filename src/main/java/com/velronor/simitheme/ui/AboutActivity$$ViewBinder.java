/*
 * ButterKnife binder for AboutActivity. bind looks up views in source through finder, assigns the
 * two @Bind TextView fields and attaches a debounced click listener to the back bar that calls
 * onBackClick. unbind clears the fields.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

/**
 * Binds the name and version texts and the back click. rl_bar_back has no field, only the
 * onBackClick handler.
 */
public class AboutActivity$$ViewBinder<T extends com.velronor.simitheme.ui.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description is used in its
    // message.
    view = finder.findRequiredView(source, R.id.tv_about_name, "field 'tvAboutName'");
    target.tvAboutName = finder.castView(view, R.id.tv_about_name, "field 'tvAboutName'");
    view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tvAboutVersion'");
    target.tvAboutVersion = finder.castView(view, R.id.tv_about_version, "field 'tvAboutVersion'");
    view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener stays on the view.
    target.tvAboutName = null;
    target.tvAboutVersion = null;
  }
}
