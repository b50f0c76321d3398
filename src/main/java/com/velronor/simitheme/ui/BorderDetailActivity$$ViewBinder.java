/*
 * Binds the border screen's views into its activity. The type list, the frame grid and the refresh
 * layout are looked up by id, cast and stored in the activity's fields. The back bar is routed to
 * onBackClick through a debouncing listener.
 */
package com.velronor.simitheme.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BorderDetailActivity$$ViewBinder<T extends BorderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is missing from the inflated layout, so the layout must
   * contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_border_type_list, "field 'recycleBorderTypeList'");
    target.recycleBorderTypeList = finder.<RecyclerView>castView(view, R.id.recycle_border_type_list, "field 'recycleBorderTypeList'");
    view = finder.findRequiredView(source, R.id.recycle_border_list, "field 'recycleBorderList'");
    target.recycleBorderList = finder.<RecyclerView>castView(view, R.id.recycle_border_list, "field 'recycleBorderList'");
    view = finder.findRequiredView(source, R.id.refresh_border_layout, "field 'refreshBorderLayout'");
    target.refreshBorderLayout = finder.<SmartRefreshLayout>castView(view, R.id.refresh_border_layout, "field 'refreshBorderLayout'");
    view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listener stays set on the back bar view.
   */
  @Override public void unbind(T target) {
    target.recycleBorderTypeList = null;
    target.recycleBorderList = null;
    target.refreshBorderLayout = null;
  }
}
