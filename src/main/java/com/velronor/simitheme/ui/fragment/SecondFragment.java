/*
 * Shows a grid of launchable apps over the selected wallpaper. initView only configures the grid.
 * Data and wallpaper are loaded from onHiddenChanged, which fires only on show and hide
 * transitions. The wallpaper reloads on every show, so a newly picked photo appears. The app list
 * loads once, through AppUtils.getLaunchAppList on an io thread, with the adapter built on the
 * main thread.
 */
package com.velronor.simitheme.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseFragment;
import com.velronor.simitheme.common.utils.AppUtils;
import com.velronor.simitheme.ui.adapter.AppListAdapter;
import com.velronor.simitheme.ui.bean.AppInfoBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecondFragment extends BaseFragment {
    @Bind(R.id.recycle_app_list)
    RecyclerView recycleAppList;
    @Bind(R.id.iv_wallpaper_bg)
    ImageView ivWallpaperBg;

    private AppListAdapter mAppListAdapter;

    /**
     * Guards the app-list load so it runs only on the first show; it is never reset.
     */
    private boolean isFirstLoad = true;

    public SecondFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_second;
    }

    @Override
    protected void initView() {
        recycleAppList.setHasFixedSize(true);
        // Vertical grid of four columns per row.
        recycleAppList.setLayoutManager(new GridLayoutManager(mActivity, 4, LinearLayoutManager.VERTICAL, false));
        recycleAppList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Two pixels on every side of each item, so neighbouring items end up 4 pixels
                // apart (2 + 2).
                outRect.set(2, 2, 2, 2);
            }
        });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The wallpaper is reloaded on every show, not only the first, so a change of
        // AppConstant.Select_WallPaper_Photo made elsewhere is picked up.
        if (!hidden && !TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo)) {
            Glide.with(mActivity).load(AppConstant.Select_WallPaper_Photo).into(ivWallpaperBg);
        }
        // Because onHiddenChanged fires only when the hidden state changes, the list loads the
        // first time the fragment goes from hidden to shown.
        if (!hidden && isFirstLoad) {
            isFirstLoad = false;
            getAppInfo();
        }
    }

    private void getAppInfo() {
        Observable.create(new Observable.OnSubscribe<List<AppInfoBean>>() {
            @Override
            public void call(Subscriber<? super List<AppInfoBean>> subscriber) {
                subscriber.onNext(AppUtils.getLaunchAppList());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<AppInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure nothing is shown and isFirstLoad is already false, so no further
                    // load is attempted.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<AppInfoBean> appInfoBeen) {
                        mAppListAdapter = new AppListAdapter(appInfoBeen);
                        mAppListAdapter.openLoadAnimation(3);
                        recycleAppList.setAdapter(mAppListAdapter);

                        // Must follow the adapter assignment, since setAdapterListen dereferences
                        // mAppListAdapter.
                        setAdapterListen();
                    }
                });
    }

    private void setAdapterListen() {
        mAppListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item is cast to AppInfoBean, the element type of the list given to
                // AppListAdapter.
                AppInfoBean appInfoBean = (AppInfoBean) adapter.getItem(position);
            }
        });
    }
}
