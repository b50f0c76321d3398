/*
 * Wires LockActivity to its layout. The slide list and the two source buttons are stored into
 * fields, and four debouncing click listeners route taps to onLocalClick, onNetClick, onCheckClick
 * and onBackClick. The check and back bars are looked up only for their clicks, so unbind clears
 * just the three fields.
 */
package com.velronor.simitheme.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class LockActivity$$ViewBinder<T extends LockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_lock_list, "field 'recycleLockList'");
    target.recycleLockList = finder.castView(view, R.id.recycle_lock_list, "field 'recycleLockList'");
    // One lookup serves both the field and its click handler, so the description names both uses
    // for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.rl_lock_select_local, "field 'rlLockSelectLocal' and method 'onLocalClick'");
    target.rlLockSelectLocal = finder.castView(view, R.id.rl_lock_select_local, "field 'rlLockSelectLocal'");
    // The listener captures target as final, so it keeps calling into the activity even after
    // unbind has nulled the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_lock_select_net, "field 'rlLockSelectNet' and method 'onNetClick'");
    target.rlLockSelectNet = finder.castView(view, R.id.rl_lock_select_net, "field 'rlLockSelectNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetClick();
      }
    });
    // Like the back bar below, this view is used only for its click and is never stored.
    view = finder.findRequiredView(source, R.id.rl_lock_bar_check, "method 'onCheckClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_lock_bar_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycleLockList = null;
    target.rlLockSelectLocal = null;
    target.rlLockSelectNet = null;
  }
}
