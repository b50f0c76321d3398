/*
 * Attaches each view field of the app preview page holder to its widget in the inflated row, and
 * detaches them again. bind looks up each of the five views by resource id in the source, casts it
 * to the field's declared type and stores it on the target. unbind sets the same five fields back
 * to null.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velronor.simitheme.R;

public class IconAppPreviewAdapter$ViewHolder$$ViewBinder<T extends IconAppPreviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent from the layout, and the quoted text
    // names the field so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.rl_item_app_list, "field 'rlItemAppList'");
    target.rlItemAppList = finder.castView(view, R.id.rl_item_app_list, "field 'rlItemAppList'");
    view = finder.findRequiredView(source, R.id.recycle_item_app_system_list, "field 'recycleItemAppSystemList'");
    target.recycleItemAppSystemList = finder.castView(view, R.id.recycle_item_app_system_list, "field 'recycleItemAppSystemList'");
    view = finder.findRequiredView(source, R.id.rl_item_app_system_list, "field 'rlItemAppSystemList'");
    target.rlItemAppSystemList = finder.castView(view, R.id.rl_item_app_system_list, "field 'rlItemAppSystemList'");
    view = finder.findRequiredView(source, R.id.recycle_item_app_list, "field 'recycleItemAppList'");
    target.recycleItemAppList = finder.castView(view, R.id.recycle_item_app_list, "field 'recycleItemAppList'");
    view = finder.findRequiredView(source, R.id.iv_icon_bg_select, "field 'ivIconBgSelect'");
    target.ivIconBgSelect = finder.castView(view, R.id.iv_icon_bg_select, "field 'ivIconBgSelect'");
  }

  @Override
  public void unbind(T target) {
    target.rlItemAppList = null;
    target.recycleItemAppSystemList = null;
    target.rlItemAppSystemList = null;
    target.recycleItemAppList = null;
    target.ivIconBgSelect = null;
  }
}
