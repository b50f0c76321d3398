/*
 * Lets the user preview app icons in a horizontal carousel, pick a replacement image per app, and
 * save the result as theme icons. initView registers for EventBus and loads the app list on an io
 * thread. When a list is already cached in AppConstant.sIconAppBean and a border is selected, the
 * cached icons are merged with the border again; otherwise the system app list is fetched and
 * cached. Tapping an app opens IconSelectActivity, whose choice returns as a SelectPhotoMsgEvent
 * and is written back to the remembered row by position. Leaving through the check bar or back
 * saves the preview icons, the icon files and their configuration from the cached list, then
 * finishes.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.AppUtils;
import com.velronor.simitheme.common.utils.FileDownloadUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.RxBitmapUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.ui.adapter.IconAppPreviewAdapter;
import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.bean.IconAppBean;
import com.velronor.simitheme.ui.event.SelectPhotoMsgEvent;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.Orientation;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 图标设置页面
 */
public class IconActivity extends BaseActivity implements IconAppPreviewAdapter.IconItemAppListen {

    @Bind(R.id.rl_icon_bar_check)
    RelativeLayout rlIconBarCheck;
    @Bind(R.id.rl_icon_bar)
    RelativeLayout rlIconBar;
    @Bind(R.id.recycle_icon_list)
    DiscreteScrollView recycleIconList;
    /**
     * Replaced with a new instance each time setAppAdapter runs.
     */
    IconAppPreviewAdapter mIconAppPreviewAdapter;
    @Bind(R.id.rl_icon_select_net)
    RelativeLayout rlIconSelectNet;

    /**
     * The adapter, item and position of the last tapped app, kept so onIconSelectMsg can update
     * that row; they stay null and 0 until IconItemClick runs.
     */
    private BaseQuickAdapter mSelectAdapter;
    private AppInfoBean mSelectAppInfoBean;
    private int mPosition;

    public static Intent newIntent(Context context) {
        return new Intent(context, IconActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_icon;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without this registration onIconSelectMsg never
        // receives the chosen image.
        EventBus.getDefault().register(this);
        recycleIconList.setOrientation(Orientation.HORIZONTAL);
        getAppInfo();
    }

    @OnClick(R.id.rl_icon_bar_check)
    public void onCompleteClick() {

        IconAppBean iconAppBean = AppConstant.sIconAppBean;
        // Until the app list has loaded there is nothing to save.
        if (iconAppBean == null) {
            finish();
            return;
        }
        // System apps come first, then custom apps, so the saved list keeps that order.
        List<AppInfoBean> appInfoBeanList = new ArrayList<>();
        List<AppInfoBean> systemAppList = iconAppBean.getSystemAppList();
        List<AppInfoBean> customerAppList = iconAppBean.getCustomerAppList();

        appInfoBeanList.addAll(systemAppList);
        appInfoBeanList.addAll(customerAppList);

        // The preview icons are saved first, then the icon files and the config for the merged
        // list, all before the screen closes.
        saveAppIconByPreview();
        ThemeUtils.saveIcon(appInfoBeanList);
        ThemeUtils.setAppIconConfig(appInfoBeanList);
        finish();
    }

    @OnClick(R.id.rl_icon_select_net)
    public void onIconAdvancedClick() {
        // Request code 1 is what onActivityResult checks before rebuilding the icons on return.
        startActivityForResult(IconAdvancedActivity.newIntent(mContext), 1);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then onCompleteClick saves the icons during the same
        // back press.
        super.onBackPressed();
        onCompleteClick();
    }

    /**
     * 加载系统应用
     */
    private void getAppInfo() {
        // The dialog is closed in onNext, once the list has arrived on the main thread.
        openLoadDialog();
        // The cached branch runs only when a list exists and a border is selected;
        // clipCacheAppList changes that cached bean in place, so sIconAppBean is not reassigned
        // here.
        if (AppConstant.sIconAppBean != null && AppConstant.isSelectBorder()) {
            // Observable 的生命周期: Next* (Complete | Error)?
            Observable.create(new Observable.OnSubscribe<IconAppBean>() {
                @Override
                public void call(Subscriber<? super IconAppBean> subscriber) {
                    subscriber.onNext(clipCacheAppList());
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IconAppBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(IconAppBean iconAppBean) {
                            dismissLoadDialog();
                            setAppAdapter(iconAppBean);
                        }
                    });
        } else {
            // Observable 的生命周期: Next* (Complete | Error)?
            Observable.create(new Observable.OnSubscribe<IconAppBean>() {
                @Override
                public void call(Subscriber<? super IconAppBean> subscriber) {
                    // The list is fetched on an io thread, then stored in the shared sIconAppBean
                    // on the main thread in onNext, where onCompleteClick, saveAppIconByPreview
                    // and clipCacheAppList read it later.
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
                        }

                        @Override
                        public void onNext(IconAppBean iconAppBean) {
                            dismissLoadDialog();
                            AppConstant.sIconAppBean = iconAppBean;
                            setAppAdapter(iconAppBean);
                        }
                    });
        }
    }

    // 处理缓存列表中的icon
    private IconAppBean clipCacheAppList() {
        // Changes the shared cached bean in place and returns the same object: for each app in
        // both lists, when a border is selected, the border bitmap is merged from the chosen photo
        // path if there is one, otherwise from the app's own icon; sIconAppBean is expected to be
        // non-null.
        IconAppBean iconAppBean = AppConstant.sIconAppBean;
        List<AppInfoBean> systemAppList = iconAppBean.getSystemAppList();
        List<AppInfoBean> customerAppList = iconAppBean.getCustomerAppList();

        Bitmap bitmap;
        for (AppInfoBean app : systemAppList) {
            // The border setting is checked for each app; when no border is selected both lists
            // pass through unchanged.
            if (AppConstant.isSelectBorder()) {
                if (!TextUtils.isEmpty(app.getSelectIconPhoto())) {
                    bitmap = RxBitmapUtils.mergeBitmap(null, app.getSelectIconPhoto());
                    app.setBorderBitmap(bitmap);
                } else {
                    bitmap = RxBitmapUtils.mergeBitmap(app.getIcon(), "");
                    app.setBorderBitmap(bitmap);
                }
            }
        }

        for (AppInfoBean app : customerAppList) {
            if (AppConstant.isSelectBorder()) {
                if (!TextUtils.isEmpty(app.getSelectIconPhoto())) {
                    bitmap = RxBitmapUtils.mergeBitmap(null, app.getSelectIconPhoto());
                    app.setBorderBitmap(bitmap);
                } else {
                    bitmap = RxBitmapUtils.mergeBitmap(app.getIcon(), "");
                    app.setBorderBitmap(bitmap);
                }
            }
        }
        return iconAppBean;
    }

    private void setAppAdapter(IconAppBean iconAppBean) {
        // A new adapter is built on each call and takes the place of any earlier one, so the
        // carousel always shows the given bean.
        mIconAppPreviewAdapter = new IconAppPreviewAdapter(iconAppBean);
        mIconAppPreviewAdapter.setIconItemListen(this);
        recycleIconList.setAdapter(mIconAppPreviewAdapter);
        // A minimum scale of 1 keeps neighbouring items at full size instead of shrinking them.
        recycleIconList.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(1f)
                .build());
        // The custom app count is only logged.
        int appSize = iconAppBean.getCustomerAppList().size();
        LogUtils.logd("-- appSize:" + appSize);
    }

    @Override
    public void IconItemClick(AppInfoBean appInfo, BaseQuickAdapter adapter, int position) {
        // Remembered so the image chosen in IconSelectActivity, which arrives later as an event,
        // can be applied to this app and row.
        mSelectAppInfoBean = appInfo;
        mSelectAdapter = adapter;
        mPosition = position;
        startAct(IconSelectActivity.newIntent(mContext, appInfo.getName(), appInfo.getPackageName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconSelectMsg(SelectPhotoMsgEvent selectPhotoMsgEvent) {
        // An empty path is ignored; a path containing "http" is treated as remote and downloaded
        // first, any other as a local file used as is.
        if (!TextUtils.isEmpty(selectPhotoMsgEvent.getSelectPhoto())) {
            if (selectPhotoMsgEvent.getSelectPhoto().contains("http")) {//网络图
                LogUtils.logd("-- 网络图 先下载");
                // Nothing happens if no app has been tapped yet.
                if (mSelectAppInfoBean != null) {
                    openLoadDialog();
                    //下载网络图片
                    FileDownloadUtils.downIconFile(selectPhotoMsgEvent.getSelectPhoto(), mSelectAppInfoBean, new FileDownloadCallback() {
                        @Override
                        public void onDone() {
                            super.onDone();
                            dismissLoadDialog();
                            // The downloaded file is looked for in the icons folder of the current
                            // theme path, named after the package, e.g.
                            // <theme>/<icons>/<package>.png.
                            String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
                            File selectPhotoFile = new File(currentThemePath, AppConstant.BaseIconsFolderName +
                                    File.separator + mSelectAppInfoBean.getPackageName() + ".png");
                            // The flag is set to true just above, so the border merge below does
                            // not run for downloaded icons.
                            mSelectAppInfoBean.setNetSelectIcon(true);
                            mSelectAppInfoBean.setSelectIconPhoto(selectPhotoFile.getAbsolutePath());
                            //设置icon边框
                            if (AppConstant.isSelectBorder())
                                if (!mSelectAppInfoBean.isNetSelectIcon()) {
                                    Bitmap bitmap = RxBitmapUtils.mergeBitmap(null, selectPhotoFile.getAbsolutePath());
                                    mSelectAppInfoBean.setBorderBitmap(bitmap);
                                }
                            // setData replaces the item at the remembered position, which
                            // refreshes that row in the carousel.
                            if (mSelectAdapter != null) {
                                mSelectAdapter.setData(mPosition, mSelectAppInfoBean);
                            }
                        }
                    });
                }
            } else {//本地图
                if (mSelectAppInfoBean != null) {
                    // Here the flag is false, so when a border is selected the chosen local file
                    // is merged into a border bitmap.
                    mSelectAppInfoBean.setNetSelectIcon(false);
                    mSelectAppInfoBean.setSelectIconPhoto(selectPhotoMsgEvent.getSelectPhoto());
                    if (AppConstant.isSelectBorder())
                        if (!mSelectAppInfoBean.isNetSelectIcon()) {
                            Bitmap bitmap = RxBitmapUtils.mergeBitmap(null, selectPhotoMsgEvent.getSelectPhoto());
                            mSelectAppInfoBean.setBorderBitmap(bitmap);
                        }
                    if (mSelectAdapter != null) {
                        mSelectAdapter.setData(mPosition, mSelectAppInfoBean);
                    }

                }
            }
        }
    }

    /**
     * 保存软检索针对预览图的icon图片
     */
    private void saveAppIconByPreview() {
        IconAppBean iconAppBean = AppConstant.sIconAppBean;
        if (iconAppBean != null) {
            // With fewer than three custom apps only those are saved.
            List<AppInfoBean> customerAppList = iconAppBean.getCustomerAppList();
            // The index is passed with each app, so the first three custom apps fill preview slots
            // 0, 1 and 2; with five apps only indices 0 to 2 are saved.
            for (int i = 0; i < 3 && i < customerAppList.size(); i++) {
                AppInfoBean appInfoBean = customerAppList.get(i);
                RxBitmapUtils.saveIconByPreview(appInfoBean, i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from IconAdvancedActivity, whatever the result code, the cached icons are
        // merged again and the carousel is rebuilt.
        if (requestCode == 1) {
            // Observable 的生命周期: Next* (Complete | Error)?
            Observable.create(new Observable.OnSubscribe<IconAppBean>() {
                @Override
                public void call(Subscriber<? super IconAppBean> subscriber) {
                    subscriber.onNext(clipCacheAppList());
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IconAppBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(IconAppBean iconAppBean) {
                            dismissLoadDialog();
                            setAppAdapter(iconAppBean);
                        }
                    });
        }
    }

    private void setAppCount() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView so events stop arriving once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
