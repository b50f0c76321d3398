/*
 * Binds the three views of the mine screen into the target's fields and wires the cancel and back
 * containers to onCancelClick and onBackClick through debouncing click listeners. unbind clears
 * the three fields but leaves the listeners in place.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class MineActivity$$ViewBinder<T extends com.velronor.simitheme.ui.MineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_mine, "field 'recycleMine'");
    target.recycleMine = finder.castView(view, R.id.recycle_mine, "field 'recycleMine'");
    view = finder.findRequiredView(source, R.id.tv_bar_cancel, "field 'tvBarCancel'");
    target.tvBarCancel = finder.castView(view, R.id.tv_bar_cancel, "field 'tvBarCancel'");
    // This container is both a field and a click target, because the activity toggles its
    // visibility as well as handling its clicks.
    view = finder.findRequiredView(source, R.id.rl_bar_cancel, "field 'rlBarCancel' and method 'onCancelClick'");
    target.rlBarCancel = finder.castView(view, R.id.rl_bar_cancel, "field 'rlBarCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The back container has no field, only a click listener, so it does not appear in unbind.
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
    target.recycleMine = null;
    target.tvBarCancel = null;
    target.rlBarCancel = null;
  }
}
