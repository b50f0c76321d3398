/*
 * Shows a design-success dialog layout as a full-screen, portrait-locked screen with no title bar.
 * Every exit path (close, back or setup) finishes both this screen and the static
 * PreviewActivity.instance. Before closing, the setup path launches the theme manager app when it
 * is installed.
 */
package com.velronor.simitheme.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velronor.simitheme.R;
import com.velronor.simitheme.common.utils.AppUtils;

public class DialogActivity extends Activity {
    @Bind(R.id.iv_dialog_design_success)
    ImageView ivDialogDesignSuccess;
    @Bind(R.id.iv_dialog_design_close)
    ImageView ivDialogDesignClose;
    @Bind(R.id.rl_dialog_design_success)
    RelativeLayout rlDialogDesignSuccess;
    @Bind(R.id.tv_dialog_design_tip)
    TextView tvDialogDesignTip;
    @Bind(R.id.rl_dialog_design_setup)
    RelativeLayout rlDialogDesignSetup;
    public static Intent newIntent(Context context) {
        return new Intent(context, DialogActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature has to run before setContentView, or the platform rejects the
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.view_design_success_dialog);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_dialog_design_close)
    public void onCloseClick() {
        // Relies on PreviewActivity.instance having been set; the preview is finished first so
        // that both screens leave together.
        PreviewActivity.instance.finish();
        finish();
    }

    @OnClick(R.id.rl_dialog_design_setup)
    public void onDesignSetupClick() {
        openHWThemeApp();
        // The launch intent is started before the two finish calls, so the theme app opens as
        // these screens close.
        PreviewActivity.instance.finish();
        finish();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        PreviewActivity.instance.finish();
        finish();
    }

    private void openHWThemeApp(){
        // When the package is not reported as installed, the launch is skipped and the click only
        // closes the screens.
        if(AppUtils.isAppInstalled(this, "com.huawei.android.thememanager")){
            Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.huawei.android.thememanager");
            startActivity(LaunchIntent);
        }
    }
}
