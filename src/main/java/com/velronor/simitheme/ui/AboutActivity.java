/*
 * Screen showing the app name and version. newIntent builds the explicit intent that opens it. The
 * generated binder fills the two TextView fields and routes back bar clicks to onBackClick.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velronor.simitheme.BuildConfig;
import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;

/**
 * 功能描述: <br>
 * 关于：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

    /**
     * Fields are package-private so the generated binder in this package can assign them.
     */
    @Bind(R.id.tv_about_name)
    TextView tvAboutName;
    @Bind(R.id.tv_about_version)
    TextView tvAboutVersion;

    public static Intent newIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tvAboutName.setText(getString(R.string.app_name));
        // about_version is a format string whose placeholder receives the build's version name.
        tvAboutVersion.setText(String.format(getString(R.string.about_version), BuildConfig.VERSION_NAME));
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        // finish closes this screen and returns to the one below it.
        finish();
    }
}
