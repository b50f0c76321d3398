/*
 * Wires LocalPhotoItemActivity to its layout: bind looks up four required views by id, casts each
 * into the matching field, and attaches a debouncing click listener on the back bar that calls
 * onBackClick. unbind then nulls those four fields so the activity stops holding the views.
 */
package com.velronor.simitheme.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class LocalPhotoItemActivity$$ViewBinder<T extends LocalPhotoItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tv_photo_title, "field 'tvPhotoTitle'");
    target.tvPhotoTitle = finder.castView(view, R.id.tv_photo_title, "field 'tvPhotoTitle'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.recycle_photo_list, "field 'recyclePhotoList'");
    target.recyclePhotoList = finder.castView(view, R.id.recycle_photo_list, "field 'recyclePhotoList'");
    view = finder.findRequiredView(source, R.id.rl_local_photo_contain, "field 'rlLocalPhotoContain'");
    target.rlLocalPhotoContain = finder.castView(view, R.id.rl_local_photo_contain, "field 'rlLocalPhotoContain'");
    // The back bar is looked up only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
    // The debouncing listener drops a rapid second tap, so a double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPhotoTitle = null;
    target.rlBar = null;
    target.recyclePhotoList = null;
    target.rlLocalPhotoContain = null;
  }
}
