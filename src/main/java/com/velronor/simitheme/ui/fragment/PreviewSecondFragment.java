/*
 * Renders a preview page with the chosen wallpaper behind a four-column grid of system apps.
 * initView configures the grid and wallpaper, then getSystemApp fills the grid from
 * AppConstant.sIconAppBean when that is cached. Otherwise it loads the list on an IO thread behind
 * a loading dialog and caches it for later instances. Taps on the grid, on its item children or on
 * the container all post the same ClickEvent. takeScreen saves llPreviewSecondContain under
 * AppConstant.BaseThemesPreviewWidgetName.
 */
package com.velronor.simitheme.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseFragment;
import com.velronor.simitheme.common.utils.AppUtils;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.ScreenUtils;
import com.velronor.simitheme.ui.adapter.PreviewSystemAppAdapter;
import com.velronor.simitheme.ui.bean.IconAppBean;
import com.velronor.simitheme.ui.event.ClickEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("all")
public class PreviewSecondFragment extends BaseFragment {
    public PreviewSecondFragment() {

    }

    public static PreviewSecondFragment newInstance() {
        return new PreviewSecondFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_preview_second;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Replaced each time getSystemApp builds a list; only the newest one is attached.
     */
    private PreviewSystemAppAdapter mPreviewSystemAppAdapter;

    @Override
    protected void initView() {
        recyclePreviewSecondSystemApp.setHasFixedSize(true);
        // The grid is vertical with four columns: for example, 9 apps fill rows of 4, 4 and 1.
        recyclePreviewSecondSystemApp.setLayoutManager(new GridLayoutManager(mActivity, 4));
        if (!TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo)) {
            ConstantUtils.loadBorderImg(AppConstant.Select_WallPaper_Photo, ivPreviewSecondWallpaperBg);
        }
        // Runs last so the grid is configured before any adapter is attached.
        getSystemApp();
    }

    @Bind(R.id.iv_preview_second_wallpaper_bg)
    ImageView ivPreviewSecondWallpaperBg;

    @Bind(R.id.recycle_preview_second_system_app)
    RecyclerView recyclePreviewSecondSystemApp;

    @Bind(R.id.ll_preview_second_contain)
    RelativeLayout llPreviewSecondContain;

    /**
     * Two ids share this handler, and the view binder gives each its own debounced listener.
     */
    @OnClick({R.id.recycle_preview_second_system_app, R.id.ll_preview_second_contain})
    public void onContainClick() {
        EventBus.getDefault().post(new ClickEvent());
    }

    private void getSystemApp() {
        // A list cached by an earlier load skips the background work and the dialog.
        if (AppConstant.sIconAppBean != null) {
            mPreviewSystemAppAdapter = new PreviewSystemAppAdapter(AppConstant.sIconAppBean.getSystemAppList());
            recyclePreviewSecondSystemApp.setAdapter(mPreviewSystemAppAdapter);
            // A child tap inside any app item posts the same ClickEvent as the container, so items
            // open nothing here.
            mPreviewSystemAppAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBus.getDefault().post(new ClickEvent());
                }
            });
        } else {
            // The dialog stays up until onNext or onError runs.
            openLoadDialog();
            Observable.create(new Observable.OnSubscribe<IconAppBean>() {
                @Override
                public void call(Subscriber<? super IconAppBean> subscriber) {
                    // subscribeOn moves this read off the main thread, and observeOn returns the
                    // result to the main thread for the adapter.
                    subscriber.onNext(AppUtils.getSystemAppList());
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IconAppBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only the dialog closes; the grid is left without an
                            // adapter.
                            dismissLoadDialog();
                        }

                        @Override
                        public void onNext(IconAppBean iconAppBean) {
                            dismissLoadDialog();
                            // Caching the result globally sends later calls into the first branch.
                            AppConstant.sIconAppBean = iconAppBean;
                            mPreviewSystemAppAdapter = new PreviewSystemAppAdapter(iconAppBean.getSystemAppList());
                            recyclePreviewSecondSystemApp.setAdapter(mPreviewSystemAppAdapter);

                            mPreviewSystemAppAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    EventBus.getDefault().post(new ClickEvent());
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Captures llPreviewSecondContain the same way PreviewFirstFragment captures its container.
     * There is no subscribeOn, so the capture runs on the caller's thread and only the logging
     * moves to an IO thread.
     */
    public void takeScreen() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(ScreenUtils.screenShot(AppConstant.BaseThemesPreviewWidgetName, llPreviewSecondContain, getActivity(), false));
            }
        }).observeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An exception thrown by the capture arrives here and is only logged.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logd("-- 截图2: " + e);
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils.logd("-- 截图2:" + s);
                    }
                });
    }
}
