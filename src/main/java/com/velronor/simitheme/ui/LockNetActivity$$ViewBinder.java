/*
 * Wires LockNetActivity to its layout. bind looks up the two lists and the refresh layout by id,
 * casts each into the activity's field, and routes taps on the back bar to onBackClick. unbind
 * clears those fields again. Each lookup is required, so a missing id fails with the description
 * that names the field.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class LockNetActivity$$ViewBinder<T extends com.velronor.simitheme.ui.LockNetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_lock_type_list, "field 'recycleLockTypeList'");
    target.recycleLockTypeList = finder.castView(view, R.id.recycle_lock_type_list, "field 'recycleLockTypeList'");
    view = finder.findRequiredView(source, R.id.recycle_lock_list, "field 'recycleLockList'");
    target.recycleLockList = finder.castView(view, R.id.recycle_lock_list, "field 'recycleLockList'");
    view = finder.findRequiredView(source, R.id.refresh_lock_layout, "field 'refreshLockLayout'");
    target.refreshLockLayout = finder.castView(view, R.id.refresh_lock_layout, "field 'refreshLockLayout'");
    view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
    // Taps that repeat in quick succession are ignored, so onBackClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared here; the back-bar listener stays on its view.
    target.recycleLockTypeList = null;
    target.recycleLockList = null;
    target.refreshLockLayout = null;
  }
}
