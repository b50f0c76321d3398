/*
 * Connects FeedBackActivity's two contact labels and two input fields. It also attaches debounced
 * click listeners to five views: the blank container, confirm, the back bar, and the two contact
 * rows. The click-only views are looked up but not stored in any field, so unbind clears just the
 * four fields and leaves the listeners in place.
 */
package com.velronor.simitheme.ui;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes bind fail with a message naming the quoted field or method, so each of
    // the nine ids must exist in source.
    view = finder.findRequiredView(source, R.id.tv_feedback_contact_qq, "field 'tvFeedbackContactQq'");
    target.tvFeedbackContactQq = finder.castView(view, R.id.tv_feedback_contact_qq, "field 'tvFeedbackContactQq'");
    view = finder.findRequiredView(source, R.id.tv_feedback_contact_email, "field 'tvFeedbackContactEmail'");
    target.tvFeedbackContactEmail = finder.castView(view, R.id.tv_feedback_contact_email, "field 'tvFeedbackContactEmail'");
    view = finder.findRequiredView(source, R.id.edt_feedback_opinion, "field 'edtFeedbackOpinion'");
    target.edtFeedbackOpinion = finder.castView(view, R.id.edt_feedback_opinion, "field 'edtFeedbackOpinion'");
    view = finder.findRequiredView(source, R.id.edt_feedback_contact, "field 'edtFeedbackContact'");
    target.edtFeedbackContact = finder.castView(view, R.id.edt_feedback_contact, "field 'edtFeedbackContact'");
    // A listener-only view needs nothing beyond View, so no cast is made and nothing is stored on
    // the target.
    view = finder.findRequiredView(source, R.id.ll_feedback_contain, "method 'onContainClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContainClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback_confirm, "method 'onConfirmClick'");
    // Debouncing drops rapid repeat taps, so a double tap on confirm calls onConfirmClick, and
    // sends feedback, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bar_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Each contact row calls its own method, which copies the matching label's text.
    view = finder.findRequiredView(source, R.id.ll_feedback_contact_qq, "method 'onContactQQClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContactQQClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback_contact_email, "method 'onContactEmailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContactEmailClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvFeedbackContactQq = null;
    target.tvFeedbackContactEmail = null;
    target.edtFeedbackOpinion = null;
    target.edtFeedbackContact = null;
  }
}
