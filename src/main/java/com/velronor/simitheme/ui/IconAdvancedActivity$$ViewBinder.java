/*
 * Connects the icon customisation screen's views and click handlers from a layout root. bind looks
 * up three required views by id and stores them in the target's fields. It also attaches debounced
 * click listeners that call onCompleteClick and onReturn on the target. unbind only clears the
 * three fields, so the target stops holding those views; the listeners set on the views are left
 * in place.
 */
package com.velronor.simitheme.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class IconAdvancedActivity$$ViewBinder<T extends IconAdvancedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id used
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tv_icon_advanced_complete_num, "field 'tvIconAdvancedCompleteNum'");
    target.tvIconAdvancedCompleteNum = finder.castView(view, R.id.tv_icon_advanced_complete_num, "field 'tvIconAdvancedCompleteNum'");
    view = finder.findRequiredView(source, R.id.tv_icon_advanced_complete_count, "field 'tvIconAdvancedCompleteCount'");
    target.tvIconAdvancedCompleteCount = finder.castView(view, R.id.tv_icon_advanced_complete_count, "field 'tvIconAdvancedCompleteCount'");
    view = finder.findRequiredView(source, R.id.recycle_icon_advanced, "field 'recycleIconAdvanced'");
    target.recycleIconAdvanced = finder.castView(view, R.id.recycle_icon_advanced, "field 'recycleIconAdvanced'");
    view = finder.findRequiredView(source, R.id.rl_icon_bar_check, "method 'onCompleteClick'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on the check bar
    // runs onCompleteClick once rather than saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_icon_bar_back, "method 'onReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the click listeners were never stored as fields, so there is
    // nothing else on the target to clear.
    target.tvIconAdvancedCompleteNum = null;
    target.tvIconAdvancedCompleteCount = null;
    target.recycleIconAdvanced = null;
  }
}
