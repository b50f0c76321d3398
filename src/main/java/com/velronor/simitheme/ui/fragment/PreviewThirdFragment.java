/*
 * Shows the third theme preview: the selected wallpaper behind a four-column grid of customer
 * apps. A tap on the grid, the container or any item's child view posts a ClickEvent on the
 * default EventBus. App data comes from the static AppConstant.sIconAppBean cache. When the cache
 * is empty, the data is loaded on an io thread, stored in the cache and turned into an adapter on
 * the main thread. takeScreen captures the container layout through ScreenUtils and posts
 * ScreenCompleteEvent, so it needs initView to have run first.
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
import com.velronor.simitheme.ui.event.ScreenCompleteEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreviewThirdFragment extends BaseFragment {

    @Bind(R.id.recycle_preview_third_customer_app)
    RecyclerView recyclePreviewThirdCustomerApp;
    @Bind(R.id.iv_preview_third_customer_bg)
    ImageView ivPreviewThirdCustomerBg;
    @Bind(R.id.ll_preview_third_contain)
    RelativeLayout llPreviewThirdContain;

    /**
     * Replaced with a new adapter whenever app data arrives, whether from the cache or from the
     * background load.
     */
    private PreviewSystemAppAdapter mPreviewSystemAppAdapter;

    public static PreviewThirdFragment newInstance() {
        return new PreviewThirdFragment();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_preview_third;
    }

    @Override
    protected void initView() {
        // The grid's own size does not depend on its items, so item changes do not trigger a full
        // relayout of the RecyclerView.
        recyclePreviewThirdCustomerApp.setHasFixedSize(true);
        // Four columns; for example, 10 apps are laid out as rows of 4, 4 and 2.
        recyclePreviewThirdCustomerApp.setLayoutManager(new GridLayoutManager(mActivity, 4));
        //设置壁纸
        if (!TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo))
            ConstantUtils.loadBorderImg(AppConstant.Select_WallPaper_Photo, ivPreviewThirdCustomerBg);
        // Runs after the layout manager is set, because the adapter may be attached right away
        // from the cache.
        getCustomerApp();
    }

    /**
     * The ViewBinder attaches this handler to both the grid and the container, so a tap on either
     * posts the same event.
     */
    @OnClick({R.id.recycle_preview_third_customer_app, R.id.ll_preview_third_contain})
    public void onContainClick() {
        EventBus.getDefault().post(new ClickEvent());
    }

    private void getCustomerApp() {
        // A filled cache skips the loading dialog and the background work entirely.
        if (AppConstant.sIconAppBean != null) {
            mPreviewSystemAppAdapter = new PreviewSystemAppAdapter(AppConstant.sIconAppBean.getCustomerAppList());
            recyclePreviewThirdCustomerApp.setAdapter(mPreviewSystemAppAdapter);
            mPreviewSystemAppAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBus.getDefault().post(new ClickEvent());
                }
            });
        } else {
            // This dialog is dismissed in onNext or onError below.
            openLoadDialog();
            // getSystemAppList runs on an io thread because of subscribeOn. observeOn hands the
            // result to the main thread, where the views and the dialog can be touched.
            Observable.create(new Observable.OnSubscribe<IconAppBean>() {
                @Override
                public void call(Subscriber<? super IconAppBean> subscriber) {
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
                            // On failure only the dialog is closed; the grid stays without an
                            // adapter, and the cache stays null, so the next initView tries again.
                            dismissLoadDialog();
                        }

                        @Override
                        public void onNext(IconAppBean iconAppBean) {
                            dismissLoadDialog();
                            // Caching the result here lets later views of this page, or other
                            // pages reading the same field, take the fast path.
                            AppConstant.sIconAppBean = iconAppBean;
                            mPreviewSystemAppAdapter = new PreviewSystemAppAdapter(iconAppBean.getCustomerAppList());
                            recyclePreviewThirdCustomerApp.setAdapter(mPreviewSystemAppAdapter);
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
     * 本页截图
     */
    public void takeScreen() {
        // With no subscribeOn, the screenshot in call runs on the thread that calls takeScreen.
        // observeOn moves only onNext, and so the EventBus post, onto an io thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The returned string is only logged; the page's content is captured from the
                // container layout, not the whole screen.
                subscriber.onNext(ScreenUtils.screenShot(AppConstant.BaseThemesPreviewIconsName,llPreviewThirdContain,getActivity(),false));
            }
        }).observeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            // An error is dropped, so no ScreenCompleteEvent is posted for this page.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                LogUtils.logd("-- 截图3:"+s);
                // Subscribers with EventBus's default posting mode receive this on the io thread,
                // not the main thread.
                EventBus.getDefault().post(new ScreenCompleteEvent());
            }
        });

    }
}
