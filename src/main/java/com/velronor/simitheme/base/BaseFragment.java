package com.velronor.simitheme.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments. onCreateView inflates the layout, binds the views, creates the presenter
 * and model named by the type arguments (both stay null for a raw subclass), then calls
 * initPresenter and initView in that order.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected Activity mActivity;
    protected T mPresenter;
    protected E mModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        mActivity = getActivity();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = mActivity;
        }
        initPresenter();
        initView();
        return rootView;
    }

    // 获取布局文件
    protected abstract int getLayoutResource();

    // 关联presenter，无presenter的页面留空
    public abstract void initPresenter();

    // 初始化view
    protected abstract void initView();

    /**
     * 开启加载进度条: the host screen's one dialog.
     */
    protected void openLoadDialog() {
        ((BaseActivity) mActivity).openLoadDialog();
    }

    /**
     * 停止加载进度条
     */
    protected void dismissLoadDialog() {
        ((BaseActivity) mActivity).dismissLoadDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
