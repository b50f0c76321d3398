package com.velronor.simitheme.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppManager;

/**
 * Base of the screens. onCreate sets the layout, binds the views, creates the presenter and model
 * named by the type arguments (both stay null for a raw subclass), then calls initPresenter and
 * initView in that order. EventBus is left to the subclasses.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    protected Context mContext;
    protected T mPresenter;
    protected E mModel;
    /**
     * Made on the first openLoadDialog and reused after that.
     */
    private MaterialDialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        // After setContentView, so the bound views exist.
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        // The presenter needs its context before initView sends the first request.
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    private void doBeforeSetcontentView() {
        AppManager.getAppManager().addActivity(this);
        // 设置无标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // 获取布局文件
    public abstract int getLayoutId();

    // 关联presenter，无presenter的页面留空
    public abstract void initPresenter();

    // 初始化view
    public abstract void initView();

    /**
     * 开启加载进度条
     * Opening it again while it shows leaves the one dialog on screen.
     */
    protected void openLoadDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new MaterialDialog.Builder(mContext)
                    .content("加载中...")
                    .progress(true, 0)
                    .canceledOnTouchOutside(false)
                    .build();
        }
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    /**
     * 停止加载进度条
     * Does nothing when the dialog was never opened or is already closed.
     */
    protected void dismissLoadDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * 开启activity
     */
    protected void startAct(Intent intent) {
        startActivity(intent);
    }

    /**
     * 抖动提示，输入有误时使用
     */
    protected void shakeAnimate(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * 切换动画，紧跟在startActivity或finish之后调用
     */
    protected void overridePending() {
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
