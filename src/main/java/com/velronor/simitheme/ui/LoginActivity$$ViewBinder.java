/*
 * Looks up each view of the login screen by id in the given source, casts it into the matching
 * field of the target activity, and attaches click handlers that call the activity's click
 * methods. The bind method has to run before the activity touches any of these fields, and unbind
 * clears them again afterwards. Each listener is a DebouncingOnClickListener, which ignores
 * further clicks until it has been re-enabled on the main thread, so a fast double tap runs a
 * handler once.
 */
package com.velronor.simitheme.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class LoginActivity$$ViewBinder<T extends com.velronor.simitheme.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup. After each castView it still points at
    // the raw view, which is why the following setOnClickListener calls attach to the right
    // widget.
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so every bound id must exist in that layout. The description only feeds that error message.
    view = finder.findRequiredView(source, R.id.iv_login_logo, "field 'ivLoginLogo'");
    target.ivLoginLogo = finder.castView(view, R.id.iv_login_logo, "field 'ivLoginLogo'");
    view = finder.findRequiredView(source, R.id.iv_login_phone_tip, "field 'ivLoginPhoneTip'");
    target.ivLoginPhoneTip = finder.castView(view, R.id.iv_login_phone_tip, "field 'ivLoginPhoneTip'");
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
    target.edtLoginPhone = finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
    view = finder.findRequiredView(source, R.id.iv_login_phone_ok_tip, "field 'ivLoginPhoneOkTip'");
    target.ivLoginPhoneOkTip = finder.castView(view, R.id.iv_login_phone_ok_tip, "field 'ivLoginPhoneOkTip'");
    view = finder.findRequiredView(source, R.id.rl_login_phone, "field 'rlLoginPhone'");
    target.rlLoginPhone = finder.castView(view, R.id.rl_login_phone, "field 'rlLoginPhone'");
    view = finder.findRequiredView(source, R.id.iv_login_code_tip, "field 'ivLoginCodeTip'");
    target.ivLoginCodeTip = finder.castView(view, R.id.iv_login_code_tip, "field 'ivLoginCodeTip'");
    view = finder.findRequiredView(source, R.id.edt_login_code, "field 'edtLoginCode'");
    target.edtLoginCode = finder.castView(view, R.id.edt_login_code, "field 'edtLoginCode'");
    // The description names both a field and a click method because this one view serves as both:
    // it gets a field and a listener that calls onGetCodeClick.
    view = finder.findRequiredView(source, R.id.rl_login_get_code, "field 'rlLoginGetCode' and method 'onGetCodeClick'");
    target.rlLoginGetCode = finder.castView(view, R.id.rl_login_get_code, "field 'rlLoginGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_code, "field 'rlLoginCode'");
    target.rlLoginCode = finder.castView(view, R.id.rl_login_code, "field 'rlLoginCode'");
    view = finder.findRequiredView(source, R.id.rl_login_ex, "field 'rlLoginEx'");
    target.rlLoginEx = finder.castView(view, R.id.rl_login_ex, "field 'rlLoginEx'");
    view = finder.findRequiredView(source, R.id.iv_wm_ex, "field 'ivWmEx' and method 'onWmLoginClick'");
    target.ivWmEx = finder.castView(view, R.id.iv_wm_ex, "field 'ivWmEx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWmLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_ex, "field 'ivQqEx' and method 'onQQLoginClick'");
    target.ivQqEx = finder.castView(view, R.id.iv_qq_ex, "field 'ivQqEx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_contain, "field 'rlLoginContain' and method 'onContainClick'");
    target.rlLoginContain = finder.castView(view, R.id.rl_login_contain, "field 'rlLoginContain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode'");
    target.tvLoginCode = finder.castView(view, R.id.tv_login_code, "field 'tvLoginCode'");
    // The confirm container is looked up only to attach a listener. It has no field in the
    // activity, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_login_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled. The click listeners stay on the views, so they still reference the
    // target until the views themselves are released.
    target.ivLoginLogo = null;
    target.ivLoginPhoneTip = null;
    target.edtLoginPhone = null;
    target.ivLoginPhoneOkTip = null;
    target.rlLoginPhone = null;
    target.ivLoginCodeTip = null;
    target.edtLoginCode = null;
    target.rlLoginGetCode = null;
    target.rlLoginCode = null;
    target.rlLoginEx = null;
    target.ivWmEx = null;
    target.ivQqEx = null;
    target.rlLoginContain = null;
    target.tvLoginCode = null;
  }
}
