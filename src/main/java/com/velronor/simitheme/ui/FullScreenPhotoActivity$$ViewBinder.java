/*
 * Binds the four views FullScreenPhotoActivity uses onto its fields by resource id, and unbind
 * clears the same four fields so the activity no longer holds the views after teardown.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.velronor.simitheme.R;

@SuppressWarnings("unchecked")
public class FullScreenPhotoActivity$$ViewBinder<T extends FullScreenPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each pair first looks the view up, failing with the quoted field description if the id is
    // missing from the layout, then casts it to the field's declared type; bind therefore needs
    // the inflated layout to be in place.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_full_indicate_num, "field 'tvFullIndicateNum'");
    target.tvFullIndicateNum = finder.castView(view, R.id.tv_full_indicate_num, "field 'tvFullIndicateNum'");
    view = finder.findRequiredView(source, R.id.tv_full_indicate_count, "field 'tvFullIndicateCount'");
    target.tvFullIndicateCount = finder.castView(view, R.id.tv_full_indicate_count, "field 'tvFullIndicateCount'");
    view = finder.findRequiredView(source, R.id.ll_full_indicate, "field 'llFullIndicate'");
    target.llFullIndicate = finder.castView(view, R.id.ll_full_indicate, "field 'llFullIndicate'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the views themselves are left as they are.
    target.pager = null;
    target.tvFullIndicateNum = null;
    target.tvFullIndicateCount = null;
    target.llFullIndicate = null;
  }
}
