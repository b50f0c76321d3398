/*
 * Connects ExampleActivity's eight view fields to views in its layout and clears them on unbind;
 * no click listeners are registered. Each lookup reads from source and casts to the field's
 * declared type. The layout must therefore hold a DiscreteScrollView at view_scroll and a
 * PorterDuffXfermodeView at view_porter.
 */
package com.velronor.simitheme.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velronor.simitheme.R;
import com.velronor.simitheme.common.widget.PorterDuffXfermodeView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ExampleActivity$$ViewBinder<T extends ExampleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field, so all
    // eight ids are required in source.
    view = finder.findRequiredView(source, R.id.view_scroll, "field 'viewScroll'");
    target.viewScroll = finder.castView(view, R.id.view_scroll, "field 'viewScroll'");
    view = finder.findRequiredView(source, R.id.iv_mask_bg, "field 'ivMaskBg'");
    target.ivMaskBg = finder.castView(view, R.id.iv_mask_bg, "field 'ivMaskBg'");
    view = finder.findRequiredView(source, R.id.view_porter, "field 'viewPorter'");
    target.viewPorter = finder.castView(view, R.id.view_porter, "field 'viewPorter'");
    view = finder.findRequiredView(source, R.id.iv_test_bg, "field 'ivTestBg'");
    target.ivTestBg = finder.castView(view, R.id.iv_test_bg, "field 'ivTestBg'");
    view = finder.findRequiredView(source, R.id.iv_test_shadow, "field 'ivTestShadow'");
    target.ivTestShadow = finder.castView(view, R.id.iv_test_shadow, "field 'ivTestShadow'");
    view = finder.findRequiredView(source, R.id.iv_test_result, "field 'ivTestResult'");
    target.ivTestResult = finder.castView(view, R.id.iv_test_result, "field 'ivTestResult'");
    view = finder.findRequiredView(source, R.id.iv_base, "field 'ivBase'");
    target.ivBase = finder.castView(view, R.id.iv_base, "field 'ivBase'");
    view = finder.findRequiredView(source, R.id.rl_clip_bg, "field 'rlClipBg'");
    target.rlClipBg = finder.castView(view, R.id.rl_clip_bg, "field 'rlClipBg'");
  }

  /**
   * Fields are nulled in the order they were bound; after this the activity must not touch them.
   */
  @Override public void unbind(T target) {
    target.viewScroll = null;
    target.ivMaskBg = null;
    target.viewPorter = null;
    target.ivTestBg = null;
    target.ivTestShadow = null;
    target.ivTestResult = null;
    target.ivBase = null;
    target.rlClipBg = null;
  }
}
