/*
 * Wires LockTimeActivity to its layout. bind finds the time list and the refresh layout by id and
 * stores them in the activity's fields, and it makes taps on the back bar call onBackClick. unbind
 * clears the two fields. Each lookup is required, so a missing id fails with the description that
 * names the field.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class LockTimeActivity$$ViewBinder<T extends com.velronor.simitheme.ui.LockTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_lock_time_list, "field 'recycleLockTimeList'");
    target.recycleLockTimeList = finder.castView(view, R.id.recycle_lock_time_list, "field 'recycleLockTimeList'");
    view = finder.findRequiredView(source, R.id.refresh_lock_time_layout, "field 'refreshLockTimeLayout'");
    target.refreshLockTimeLayout = finder.castView(view, R.id.refresh_lock_time_layout, "field 'refreshLockTimeLayout'");
    view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
    // Taps that repeat in quick succession are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycleLockTimeList = null;
    target.refreshLockTimeLayout = null;
  }
}
