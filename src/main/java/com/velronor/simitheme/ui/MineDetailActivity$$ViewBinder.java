/*
 * Connects a MineDetailActivity to its layout. bind looks up the pager and the entry row by id,
 * stores them in the activity's fields and routes clicks on the row to onEntryClick, and unbind
 * clears both fields.
 */
package com.velronor.simitheme.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class MineDetailActivity$$ViewBinder<T extends com.velronor.simitheme.ui.MineDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_mine, "field 'pagerMine'");
    target.pagerMine = finder.castView(view, R.id.pager_mine, "field 'pagerMine'");
    // The entry row is both stored in a field and made clickable, so one lookup serves both the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.rl_mine_entry, "field 'rlMineEntry' and method 'onEntryClick'");
    target.rlMineEntry = finder.castView(view, R.id.rl_mine_entry, "field 'rlMineEntry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEntryClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pagerMine = null;
    target.rlMineEntry = null;
  }
}
