/*
 * Collects user feedback: the user types an opinion and a contact. Confirm sends both, joined by a
 * newline, through EmailUtils and closes the screen. Tapping a contact row copies the shown
 * contact to the clipboard and shows a toast, and tapping the blank container hides the keyboard.
 * Views and handlers are connected by FeedBackActivity$$ViewBinder, so layout ids and method names
 * must stay in step with it.
 */
package com.velronor.simitheme.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.EmailUtils;
import com.velronor.simitheme.common.utils.RxToastUtils;
import com.velronor.simitheme.common.utils.ToastUtils;

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.tv_feedback_contact_qq)
    TextView tvFeedbackContactQq;
    @Bind(R.id.tv_feedback_contact_email)
    TextView tvFeedbackContactEmail;
    @Bind(R.id.edt_feedback_opinion)
    AppCompatEditText edtFeedbackOpinion;
    @Bind(R.id.edt_feedback_contact)
    AppCompatEditText edtFeedbackContact;
    public static Intent newIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.ll_feedback_contain)
    public void onContainClick(){
        // Passing each field's window token closes the keyboard whichever field opened it; the
        // flag value 0 adds no extra conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtFeedbackOpinion.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(edtFeedbackContact.getWindowToken(), 0);
    }

    @OnClick(R.id.rl_feedback_confirm)
    public void onConfirmClick(){
        // String concatenation turns each Editable into its text. Empty fields are still sent: two
        // empty inputs give just "\n".
        EmailUtils.sendSimiCrash(edtFeedbackOpinion.getText() + "\n" + edtFeedbackContact.getText());
        RxToastUtils.success(mContext).show();
        finish();
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick(){
        finish();
    }

    @OnClick(R.id.ll_feedback_contact_qq)
    public void onContactQQClick(){
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and only the displayed text is copied, so changing the
        // label's text changes what users paste.
        cm.setPrimaryClip(ClipData.newPlainText(null, tvFeedbackContactQq.getText()));
        ToastUtils.showToast(getString(R.string.feedback_clipboard));
    }

    @OnClick(R.id.ll_feedback_contact_email)
    public void onContactEmailClick(){
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, tvFeedbackContactEmail.getText()));
        ToastUtils.showToast(getString(R.string.feedback_clipboard));
    }
}
