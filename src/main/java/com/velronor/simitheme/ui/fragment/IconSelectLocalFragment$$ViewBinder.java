package com.velronor.simitheme.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velronor.simitheme.R;

/**
 * Assigns recycle_icon_local_list to the fragment field. The lookup is required, so a layout
 * without that id fails at bind time.
 */
public class IconSelectLocalFragment$$ViewBinder<T extends IconSelectLocalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_icon_local_list, "field 'recycleIconLocalList'");
    target.recycleIconLocalList = finder.castView(view, R.id.recycle_icon_local_list, "field 'recycleIconLocalList'");
  }

  @Override
  public void unbind(T target) {
    target.recycleIconLocalList = null;
  }
}
