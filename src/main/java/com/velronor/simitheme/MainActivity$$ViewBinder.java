/*
 * Binds the three views MainActivity needs from its inflated layout into its annotated fields by
 * id, and clears those fields again on unbind.
 */
package com.velronor.simitheme;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, and castView
    // checks the type before the field is assigned.
    view = finder.findRequiredView(source, R.id.rl_nav, "field 'rlNav'");
    target.rlNav = finder.castView(view, R.id.rl_nav, "field 'rlNav'");
    view = finder.findRequiredView(source, R.id.fl_body, "field 'flBody'");
    target.flBody = finder.castView(view, R.id.fl_body, "field 'flBody'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mCommonTabLayout'");
    target.mCommonTabLayout = finder.castView(view, R.id.tab_layout, "field 'mCommonTabLayout'");
  }

  @Override 
  public void unbind(T target) {
    // Nulling the fields drops the view references, so the target no longer holds on to the old
    // layout after unbinding.
    target.rlNav = null;
    target.flBody = null;
    target.mCommonTabLayout = null;
  }
}
