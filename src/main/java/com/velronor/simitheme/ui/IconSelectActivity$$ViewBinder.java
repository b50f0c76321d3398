/*
 * Looks up each view the icon-select screen needs in the source, casts it and stores it on the
 * target activity's fields, and routes taps on the back bar to the activity's onBackClick. unbind
 * clears the same fields it set.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class IconSelectActivity$$ViewBinder<T extends com.velronor.simitheme.ui.IconSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description if the layout has no
    // view with this id, so a renamed id is caught at bind time.
    view = finder.findRequiredView(source, R.id.rl_bar_back, "field 'rlBarBack' and method 'onBackClick'");
    target.rlBarBack = finder.castView(view, R.id.rl_bar_back, "field 'rlBarBack'");
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_body, "field 'flBody'");
    target.flBody = finder.castView(view, R.id.fl_body, "field 'flBody'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mCommonTabLayout'");
    target.mCommonTabLayout = finder.castView(view, R.id.tab_layout, "field 'mCommonTabLayout'");
    view = finder.findRequiredView(source, R.id.rl_tab_layout, "field 'rlTabLayout'");
    target.rlTabLayout = finder.castView(view, R.id.rl_tab_layout, "field 'rlTabLayout'");
    view = finder.findRequiredView(source, R.id.tv_icon_select_title, "field 'tvIconSelectTitle'");
    target.tvIconSelectTitle = finder.castView(view, R.id.tv_icon_select_title, "field 'tvIconSelectTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released when the activity's views are torn down.
    target.rlBarBack = null;
    target.flBody = null;
    target.mCommonTabLayout = null;
    target.rlTabLayout = null;
    target.tvIconSelectTitle = null;
  }
}
