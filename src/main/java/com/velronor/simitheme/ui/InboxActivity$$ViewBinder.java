/*
 * Binds the inbox screen's grid and top-bar cancel button onto the target activity and routes taps
 * on the cancel and back bars to its handlers. unbind clears the stored fields.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class InboxActivity$$ViewBinder<T extends com.velronor.simitheme.ui.InboxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_inbox, "field 'recycleInbox'");
    target.recycleInbox = finder.castView(view, R.id.recycle_inbox, "field 'recycleInbox'");
    // rl_bar_cancel is both stored and clickable; its taps go to onCancelClick.
    view = finder.findRequiredView(source, R.id.rl_bar_cancel, "field 'rlBarCancel' and method 'onCancelClick'");
    target.rlBarCancel = finder.castView(view, R.id.rl_bar_cancel, "field 'rlBarCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bar_cancel, "field 'tvBarCancel'");
    target.tvBarCancel = finder.castView(view, R.id.tv_bar_cancel, "field 'tvBarCancel'");
    // rl_bar_back is only given a click listener and no field, so unbind has nothing to clear for
    // it.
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
    // Only the three stored views are nulled; the back bar's listener stays on the view itself.
    target.recycleInbox = null;
    target.rlBarCancel = null;
    target.tvBarCancel = null;
  }
}
