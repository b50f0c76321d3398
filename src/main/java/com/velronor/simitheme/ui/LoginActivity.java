/*
 * Login screen that checks a phone number as it is typed, runs a 60-step countdown on the get-code
 * button, and validates the phone and code fields when confirm is tapped. View fields are assigned
 * by the matching ViewBinder, and initView attaches the phone TextWatcher. The countdown's
 * Subscription is held in a field so onDestroy can stop it. While the countdown runs the get-code
 * button stays disabled, and countDownCompleted re-enables it and restores the hint.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.MatchUtils;
import com.velronor.simitheme.common.utils.RxCountDown;

import rx.Subscriber;
import rx.Subscription;

public class LoginActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
    @Bind(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @Bind(R.id.iv_login_phone_tip)
    ImageView ivLoginPhoneTip;
    @Bind(R.id.edt_login_phone)
    AppCompatEditText edtLoginPhone;
    @Bind(R.id.iv_login_phone_ok_tip)
    ImageView ivLoginPhoneOkTip;
    @Bind(R.id.rl_login_phone)
    RelativeLayout rlLoginPhone;
    @Bind(R.id.iv_login_code_tip)
    ImageView ivLoginCodeTip;
    @Bind(R.id.edt_login_code)
    AppCompatEditText edtLoginCode;
    @Bind(R.id.rl_login_get_code)
    RelativeLayout rlLoginGetCode;
    @Bind(R.id.rl_login_code)
    RelativeLayout rlLoginCode;
    @Bind(R.id.rl_login_ex)
    RelativeLayout rlLoginEx;
    @Bind(R.id.iv_wm_ex)
    ImageView ivWmEx;
    @Bind(R.id.iv_qq_ex)
    ImageView ivQqEx;
    @Bind(R.id.rl_login_contain)
    RelativeLayout rlLoginContain;
    @Bind(R.id.tv_login_code)
    TextView tvLoginCode;
    /**
     * Null until a get-code request passes validation, and replaced on each later request. The
     * disabled button keeps this to one running countdown at a time.
     */
    private Subscription subscribe;

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initListen();
    }

    private void initListen() {
        edtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit with the untrimmed text. The tick uses INVISIBLE rather than
                // GONE, so the layout keeps its space and does not shift as the tick appears and
                // disappears.
                if (MatchUtils.matcherPhoneNum(s.toString())) {
                    ivLoginPhoneOkTip.setVisibility(View.VISIBLE);
                } else {
                    ivLoginPhoneOkTip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.rl_login_contain)
    public void onContainClick() {
        // Hides the soft keyboard when the surrounding container is tapped. It is asked with each
        // edit field's window token, so whichever field had focus loses the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtLoginPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(edtLoginCode.getWindowToken(), 0);
    }

    /**
     * 确认登陆
     */
    @OnClick(R.id.rl_login_confirm)
    public void onConfirmClick() {
        checkInputInfo();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.rl_login_get_code)
    public void onGetCodeClick() {
        LogUtils.logd("--onGetCodeClick");
        // Empty and malformed numbers both give the same shake on the phone field. Only a number
        // that passes MatchUtils.matcherPhoneNum starts a countdown.
        String phoneStr = edtLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            shakeAnimate(edtLoginPhone);
        } else if (!MatchUtils.matcherPhoneNum(phoneStr)) {
            shakeAnimate(edtLoginPhone);
        } else {
            // Disabled so that further taps do nothing until countDownCompleted turns it back on
            // at the end of the countdown.
            rlLoginGetCode.setEnabled(false);
            subscribe = RxCountDown.countdown(60)
                                   .subscribe(new Subscriber<Integer>() {
                                       @Override
                                       public void onCompleted() {
                                           countDownCompleted();
                                       }

                                       @Override
                                       public void onError(Throwable e) {

                                       }

                                       @Override
                                       public void onNext(Integer integer) {
                                           // Each emitted value is passed on as the remaining
                                           // seconds shown in the resend hint.
                                           countDownNext(integer);
                                       }
                                   });
        }
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.iv_wm_ex)
    public void onWmLoginClick() {

    }

    /**
     * qq登录
     */
    @OnClick(R.id.iv_qq_ex)
    public void onQQLoginClick() {

    }


    /**
     * 验证码计时器中
     *
     * @param integer 剩余秒数
     */
    private void countDownNext(Integer integer) {
        String resendHint = getResources().getString(R.string.login_resend_hint);
        // The resend hint string is a format pattern that takes the remaining count. With 42, for
        // example, the label shows that pattern with 42 substituted.
        String result = String.format(resendHint, integer);
        tvLoginCode.setText(result);
    }

    /**
     * 验证码计时器结束
     */
    private void countDownCompleted() {
        rlLoginGetCode.setEnabled(true);
        tvLoginCode.setText(getResources().getString(R.string.login_get_code_hint));
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise tick on into the views that the base class unbinds.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 检查用户输入的登陆信息
     *
     * @return 检查状态
     */
    private boolean checkInputInfo() {
        // The checks stop at the first failure, so only one field shakes. A valid phone with an
        // empty code shakes the code field, while "abc" as the phone shakes the phone field
        // whatever the code holds. True is returned only when all three checks pass, and the code
        // is only checked for being non-empty.
        boolean checkStatus = false;
        String phoneStr = edtLoginPhone.getText().toString().trim();
        String codeStr = edtLoginCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            shakeAnimate(edtLoginPhone);
        } else if (!MatchUtils.matcherPhoneNum(phoneStr)) {
            shakeAnimate(edtLoginPhone);
        } else if (TextUtils.isEmpty(codeStr)) {
            shakeAnimate(edtLoginCode);
        } else {
            checkStatus = true;
        }
        return checkStatus;
    }
}
