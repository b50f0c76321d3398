/*
 * Shows every app with its custom icon and lets the user choose, replace or delete each one.
 * initView registers for EventBus and calls initData. initData builds the list on an io thread: it
 * either rebuilds border bitmaps for the cached AppConstant.sIconAppBean or loads a fresh list
 * from AppUtils, then on the main thread stores it and builds an adapter of system apps followed
 * by customer apps. A child click remembers the item and opens IconSelectActivity; the chosen
 * photo comes back as a SelectPhotoMsgEvent that updates that item, the icon config table and the
 * counters. onCompleteClick splits the adapter list back into the two lists and writes icons,
 * preview and config to the theme.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.app.BaseApplication;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.AppUtils;
import com.velronor.simitheme.common.utils.ConfigUtils;
import com.velronor.simitheme.common.utils.FileDownloadUtils;
import com.velronor.simitheme.common.utils.FileUtils;
import com.velronor.simitheme.common.utils.GreenDaoIconConfigUtils;
import com.velronor.simitheme.common.utils.PropertyXmlUtils;
import com.velronor.simitheme.common.utils.RxBitmapUtils;
import com.velronor.simitheme.common.utils.RxFileUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.ui.adapter.IconAdvancedAdapter;
import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.bean.IconAppBean;
import com.velronor.simitheme.ui.bean.IconConfigBean;
import com.velronor.simitheme.ui.bean.ThemeProperty;
import com.velronor.simitheme.ui.event.SelectPhotoMsgEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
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
 * Description : 图标自定义详细界面
 */
public class IconAdvancedActivity extends BaseActivity {

    @Bind(R.id.tv_icon_advanced_complete_num)
    TextView                tvIconAdvancedCompleteNum;//已定制数量
    @Bind(R.id.tv_icon_advanced_complete_count)
    TextView                tvIconAdvancedCompleteCount;//已定制总数
    @Bind(R.id.recycle_icon_advanced)
    RecyclerView            recycleIconAdvanced;

    /**
     * Rebuilt each time setAppAdapter runs and null until the first load delivers onNext;
     * onCompleteClick checks it before saving anything.
     */
    private IconAdvancedAdapter mIconAdvancedAdapter;
    /**
     * Set on every child click and read when a SelectPhotoMsgEvent arrives, so a picked photo
     * always applies to the most recently clicked row.
     */
    private AppInfoBean         mSelectAppInfoBean;
    /**
     * The adapter that reported the click, used to redraw the row at mPosition once a photo is
     * applied.
     */
    private BaseQuickAdapter    mSelectAdapter;
    private int                 mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.act_icon_advanced;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Registration happens before the list loads so onIconSelectMsg can receive picks while
        // this screen exists; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        recycleIconAdvanced.setHasFixedSize(true);
        recycleIconAdvanced.setLayoutManager(new LinearLayoutManager(mContext));
        initData();
    }

    @OnClick(R.id.rl_icon_bar_check)
    public void onCompleteClick() {
        // When the list never finished loading, nothing is written and the screen simply closes.
        if (null != mIconAdvancedAdapter) {
            List<AppInfoBean> origialList = mIconAdvancedAdapter.getData();
            if (null != AppConstant.sIconAppBean) {
                List<AppInfoBean> originalSysList = AppConstant.sIconAppBean.getSystemAppList();
                List<AppInfoBean> originalCustomerList = AppConstant.sIconAppBean.getCustomerAppList();
                // The adapter list holds system apps first and customer apps after, so the first
                // sysSize entries go back to the system list and the rest to the customer list.
                // With 5 system and 3 customer apps, indices 0 to 4 refill the system list and 5
                // to 7 the customer list. sysSize is read before clear() because clearing drops
                // the size to 0.
                int sysSize = originalSysList.size();
                // These are the list objects held by sIconAppBean and are refilled in place;
                // origialList comes from the ArrayList built in setAppAdapter, so clearing these
                // does not empty it.
                originalSysList.clear();
                originalCustomerList.clear();

                for (int j = 0; j < sysSize; j++) {
                    originalSysList.add(origialList.get(j));
                }
                for (int m = sysSize; m < origialList.size(); m++) {
                    originalCustomerList.add(origialList.get(m));
                }

                AppConstant.sIconAppBean.setSystemAppList(originalSysList);
                AppConstant.sIconAppBean.setCustomerAppList(originalCustomerList);
            }
            // Saving runs after the lists are rebuilt so icons and config follow the adapter's
            // current order.
            saveAppToLocal();
        }
        // finish runs whether or not anything was saved.
        finish();
    }

    @OnClick(R.id.rl_icon_bar_back)
    public void onReturn() {
        finish();
    }

    /**
     * 首次进入初始化数据
     */
    private void initData() {
        // The dialog stays open until onNext or onError closes it on the main thread; onCompleted
        // is never relied on.
        openLoadDialog();
        // With a cached bean and a border selected, the existing apps are reused and only their
        // border bitmaps are rebuilt; otherwise the app list is loaded anew.
        if (null != AppConstant.sIconAppBean && AppConstant.isSelectBorder()) {
            Observable.create(new Observable.OnSubscribe<IconAppBean>() {
                                  @Override
                                  public void call(Subscriber<? super IconAppBean> subscriber) {
                                      // Only onNext is emitted. The loading dialog is closed
                                      // there or on an error, not in onCompleted.
                                      subscriber.onNext(clipCacheAppList());
                                  }
                              }
            ).subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Subscriber<IconAppBean>() {
                 @Override
                 public void onCompleted() {
                 }

                 @Override
                 public void onError(Throwable e) {
                     dismissLoadDialog();
                 }

                 @Override
                 public void onNext(IconAppBean iconAppBean) {
                     dismissLoadDialog();
                     // The shared bean is replaced before setAppAdapter reads it; in the border
                     // branch this is the same object that clipCacheAppList modified.
                     AppConstant.sIconAppBean = iconAppBean;
                     setAppAdapter();
                 }
             });
        } else {
            Observable.create(new Observable.OnSubscribe<IconAppBean>() {
                @Override
                public void call(Subscriber<? super IconAppBean> subscriber) {
                    subscriber.onNext(AppUtils.getSystemAppList());
                }
            })
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Subscriber<IconAppBean>() {
                 @Override
                 public void onCompleted() {

                 }

                 @Override
                 public void onError(Throwable e) {
                     // On an error, only the dialog is closed, so the list gets no adapter and
                     // mIconAdvancedAdapter stays as it was.
                     dismissLoadDialog();
                 }

                 @Override
                 public void onNext(IconAppBean iconAppBean) {
                     dismissLoadDialog();
                     AppConstant.sIconAppBean = iconAppBean;
                     setAppAdapter();
                 }
             });
        }
    }

    /**
     * 设置APP图标adapter
     */
    private void setAppAdapter() {
        // Without a loaded bean, no adapter is created and the list stays empty.
        if (null != AppConstant.sIconAppBean) {
            List<AppInfoBean> containAllApp = new ArrayList<>();
            List<AppInfoBean> containSystemApp = AppConstant.sIconAppBean.getSystemAppList();
            List<AppInfoBean> containCustomerApp = AppConstant.sIconAppBean.getCustomerAppList();
            // System apps are added before customer apps; onCompleteClick and saveAppToLocal
            // depend on this order.
            containAllApp.addAll(containSystemApp);
            containAllApp.addAll(containCustomerApp);
            mIconAdvancedAdapter = new IconAdvancedAdapter(containAllApp);
            mIconAdvancedAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            recycleIconAdvanced.setAdapter(mIconAdvancedAdapter);
            // The counters are refreshed right after the adapter is set because setAppCount reads
            // the adapter's data.
            setAppCount();

            mIconAdvancedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                             int position) {
                    // The item and position are remembered for every child click, including
                    // delete, so a later photo event goes to this row.
                    AppInfoBean appInfoBean = (AppInfoBean) adapter.getItem(position);
                    mSelectAppInfoBean = appInfoBean;
                    mSelectAdapter = adapter;
                    mPosition = position;
                    if (view.getId() == R.id.iv_item_icon_advanced_icon_select ||
                        view.getId() == R.id.iv_item_icon_advanced_icon_crop) {
                        // The intent carries only the name and package, so the full item is handed
                        // to IconSelectActivity through AppConstant.sSelectAppInfo.
                        AppConstant.sSelectAppInfo = appInfoBean;
                        startAct(IconSelectActivity.newIntent(mContext,
                                appInfoBean.getName(),
                                appInfoBean.getPackageName()));
                    } else if (view.getId() == R.id.iv_item_icon_advanced_icon_select_del) {
                        // Delete removes the chosen photo file and the matching png in the theme's
                        // extra icons folder, clears the item's photo, network flag and border
                        // bitmap, and stores a non-network config entry for its name.
                        RxFileUtils.deleteFile(new File(appInfoBean.getSelectIconPhoto()));
                        String folderPath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
                        File targetFile = new File(folderPath, AppConstant.BaseIconsExFolderName);
                        // An empty photo path makes setAppCount stop counting this item as
                        // customised.
                        appInfoBean.setSelectIconPhoto("");
                        appInfoBean.setNetSelectIcon(false);
                        appInfoBean.setDelFlag(true);
                        appInfoBean.setBorderBitmap(null);

                        IconConfigBean iconConfigBean = new IconConfigBean();
                        // The config and file name use the launcher name when ConfigUtils.isDialer
                        // accepts it, otherwise the package name. The select handler below uses
                        // the same rule.
                        if (ConfigUtils.isDialer(appInfoBean.getLauncherName())) {
                            iconConfigBean.setSPackageName(appInfoBean.getLauncherName());
                            File delFile = new File(targetFile,
                                    appInfoBean.getLauncherName() + ".png");
                            RxFileUtils.deleteFile(delFile);
                        } else {
                            iconConfigBean.setSPackageName(appInfoBean.getPackageName());
                            File delFile = new File(targetFile,
                                    appInfoBean.getPackageName() + ".png");
                            RxFileUtils.deleteFile(delFile);
                        }
                        iconConfigBean.setSIsNet(false);
                        GreenDaoIconConfigUtils.getInstance().insertIconConfig(iconConfigBean);
                        // Replacing the row through setData makes the adapter redraw it without
                        // the removed icon.
                        adapter.setData(position, appInfoBean);
                        setAppCount();
                    }
                }
            });
        }
    }

    /**
     * 设置定制APP数量
     */
    private void setAppCount() {
        // The total shows every listed app, and the completed count shows those with a non-empty
        // chosen photo. For example, 8 apps of which 3 have photos show 3 of 8.
        List<AppInfoBean> containAllApp = mIconAdvancedAdapter.getData();
        tvIconAdvancedCompleteCount.setText(String.valueOf(containAllApp.size()));
        int currentCount = 0;
        for (AppInfoBean appInfoBean : containAllApp) {
            if (!TextUtils.isEmpty(appInfoBean.getSelectIconPhoto())) {
                currentCount++;
            }
        }
        tvIconAdvancedCompleteNum.setText(String.valueOf(currentCount));
    }

    /**
     * 开启边框,合并边框
     */
    private IconAppBean clipCacheAppList() {
        // The border image path comes from preferences; when it is empty, missing or unreadable,
        // backgroundDrawable stays null and is passed as null to mergeBitmap.
        String selectBoardPath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectBorderClip, "");
        Drawable backgroundDrawable = null;
        if (!TextUtils.isEmpty(selectBoardPath)) {
            if (FileUtils.isFileExists(selectBoardPath)) {
                FileInputStream is;
                try {
                    is = new FileInputStream(selectBoardPath);
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // The stream is closed right after decoding; an IOException is only printed
                    // and leaves the drawable null.
                    is.close();
                    backgroundDrawable = new BitmapDrawable(BaseApplication.getAppContext().getResources(), bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This runs on the io thread and changes the shared bean's items in place, returning the
        // same object rather than a new one.
        IconAppBean iconAppBean = AppConstant.sIconAppBean;
        List<AppInfoBean> systemAppList = iconAppBean.getSystemAppList();
        List<AppInfoBean> customerAppList = iconAppBean.getCustomerAppList();
        for (AppInfoBean appInfoBean : systemAppList) {
            // Apps with a chosen photo get that photo merged with the border drawable; the others
            // get their own icon merged with an empty path.
            if (AppConstant.isSelectBorder()) {
                if (!TextUtils.isEmpty(appInfoBean.getSelectIconPhoto())) {
                    Bitmap bitmap = RxBitmapUtils.mergeBitmap(backgroundDrawable, appInfoBean.getSelectIconPhoto());
                    appInfoBean.setBorderBitmap(bitmap);
                } else {
                    Bitmap bitmap = RxBitmapUtils.mergeBitmap(appInfoBean.getIcon(), "");
                    appInfoBean.setBorderBitmap(bitmap);
                }
            }
        }
        for (AppInfoBean appInfoBean : customerAppList) {
            if (AppConstant.isSelectBorder()) {
                if (!TextUtils.isEmpty(appInfoBean.getSelectIconPhoto())) {
                    Bitmap bitmap = RxBitmapUtils.mergeBitmap(backgroundDrawable, appInfoBean.getSelectIconPhoto());
                    appInfoBean.setBorderBitmap(bitmap);
                } else {
                    Bitmap bitmap = RxBitmapUtils.mergeBitmap(appInfoBean.getIcon(), "");
                    appInfoBean.setBorderBitmap(bitmap);
                }
            }
        }
        return iconAppBean;
    }

    /**
     * 保存预览图标
     */
    private void saveAppIconByPreview() {
        // The theme config is marked as having an icon entry before any preview icon is written.
        ThemeProperty themeProperty = new ThemeProperty()
                .setIsIconEntry("true");
        PropertyXmlUtils.WriteThemeConfig(themeProperty);
        List<AppInfoBean> customerAppList;
        if (null != AppConstant.sIconAppBean) {
            customerAppList = AppConstant.sIconAppBean.getCustomerAppList();
            // The first three customer apps become preview slots 0 to 2. With fewer than three,
            // only the slots of the apps there are get filled.
            for (int i = 0; i < 3 && i < customerAppList.size(); i++) {
                AppInfoBean appInfoBean = customerAppList.get(i);
                RxBitmapUtils.saveIconByPreview(appInfoBean, i);
            }
        }
    }

    /**
     * 保存APP图标
     */
    private void saveAppToLocal() {
        // The combined list keeps system apps ahead of customer apps, in the same order as the
        // adapter.
        IconAppBean iconAppBean = AppConstant.sIconAppBean;
        List<AppInfoBean> containAllApp = new ArrayList<>();
        List<AppInfoBean> containSystemApp = iconAppBean.getSystemAppList();
        List<AppInfoBean> containCustomerApp = iconAppBean.getCustomerAppList();
        containAllApp.addAll(containSystemApp);
        containAllApp.addAll(containCustomerApp);

        // Preview icons are written first, then every app's icon, then the icon config for the
        // same list.
        saveAppIconByPreview();
        ThemeUtils.saveIcon(containAllApp);
        ThemeUtils.setAppIconConfig(containAllApp);
    }

    /**
     * 图标选择回调
     *
     * @param selectPhotoMsgEvent 本地图片选择文件路径
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconSelectMsg(final SelectPhotoMsgEvent selectPhotoMsgEvent) {
        // An empty path is ignored entirely, including the counter refresh at the end.
        if (!TextUtils.isEmpty(selectPhotoMsgEvent.getSelectPhoto())) {
            // Any path containing "http" is downloaded; anything else is used directly as a local
            // file path.
            if (selectPhotoMsgEvent.getSelectPhoto().contains("http")) {//网络在线图标选择
                if (null != mSelectAppInfoBean) {
                    openLoadDialog();
                    // Only onDone is overridden, so the item, config and row are updated only once
                    // the download completes.
                    FileDownloadUtils.downIconFile(selectPhotoMsgEvent.getSelectPhoto(),
                            mSelectAppInfoBean,
                            new FileDownloadCallback() {
                        @Override
                        public void onDone() {
                            super.onDone();
                            IconAdvancedActivity.this.dismissLoadDialog();
                            // The download location is the theme folder from preferences plus
                            // BaseIconsFolderName and a png named by the launcher name, if it
                            // equals DialtactsLaunchName, or by the package name otherwise.
                            String folderPath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
                            //当前图标下载文件路径
                            File targetFile;
                            if (TextUtils.equals(mSelectAppInfoBean.getLauncherName(),
                                    AppConstant.DialtactsLaunchName)) {
                                targetFile = new File(folderPath,
                                        AppConstant.BaseIconsFolderName +
                                        File.separator +
                                        mSelectAppInfoBean.getLauncherName() +
                                        ".png");
                            } else {
                                targetFile = new File(folderPath,
                                        AppConstant.BaseIconsFolderName +
                                        File.separator +
                                        mSelectAppInfoBean.getPackageName() +
                                        ".png");
                            }

                            IconConfigBean iconConfigBean = new IconConfigBean();
                            // The config entry is keyed by launcher name when ConfigUtils.isDialer
                            // accepts it and by package name otherwise; SIsNet true marks it as a
                            // downloaded icon.
                            if (ConfigUtils.isDialer(mSelectAppInfoBean.getLauncherName())) {
                                iconConfigBean.setSPackageName(mSelectAppInfoBean.getLauncherName());
                            } else {
                                iconConfigBean.setSPackageName(mSelectAppInfoBean.getPackageName());
                            }
                            iconConfigBean.setSIsNet(true);
                            GreenDaoIconConfigUtils.getInstance().insertIconConfig(iconConfigBean);

                            // NetSelectIcon is set to true just before the check below, so in this
                            // callback that condition is false and no border bitmap is made.
                            mSelectAppInfoBean.setNetSelectIcon(true);
                            mSelectAppInfoBean.setDelFlag(false);
                            mSelectAppInfoBean.setSelectIconPhoto(targetFile.getAbsolutePath());
                            // Counters are refreshed here because the refresh at the end of
                            // onIconSelectMsg ran before the download set the photo path.
                            setAppCount();

                            if (AppConstant.isSelectBorder() && !mSelectAppInfoBean.isNetSelectIcon()) {
                                Bitmap bitmap = RxBitmapUtils.mergeBitmap(null, targetFile.getAbsolutePath());
                                mSelectAppInfoBean.setBorderBitmap(bitmap);
                            }

                            if (null != mSelectAdapter) {
                                mSelectAdapter.setData(mPosition, mSelectAppInfoBean);
                            }
                        }
                    });
                }
            } else {//手机本地图标选择
                if (null != mSelectAppInfoBean) {
                    IconConfigBean iconConfigBean = new IconConfigBean();
                    // Local picks are recorded with the same naming rule as downloads but with
                    // SIsNet false.
                    if (ConfigUtils.isDialer(mSelectAppInfoBean.getLauncherName())) {
                        iconConfigBean.setSPackageName(mSelectAppInfoBean.getLauncherName());
                    } else {
                        iconConfigBean.setSPackageName(mSelectAppInfoBean.getPackageName());
                    }
                    iconConfigBean.setSIsNet(false);
                    GreenDaoIconConfigUtils.getInstance().insertIconConfig(iconConfigBean);

                    mSelectAppInfoBean.setNetSelectIcon(false);
                    mSelectAppInfoBean.setDelFlag(false);
                    mSelectAppInfoBean.setSelectIconPhoto(selectPhotoMsgEvent.getSelectPhoto());
                    // NetSelectIcon was just set to false, so with a border selected the local
                    // photo is merged into a border bitmap at once.
                    if (AppConstant.isSelectBorder() && !mSelectAppInfoBean.isNetSelectIcon()) {
                        Bitmap bitmap = RxBitmapUtils.mergeBitmap(null, selectPhotoMsgEvent.getSelectPhoto());
                        mSelectAppInfoBean.setBorderBitmap(bitmap);
                    }
                    if (null != mSelectAdapter) {
                        mSelectAdapter.setData(mPosition, mSelectAppInfoBean);
                    }
                }
            }
            // For a download this runs immediately, before onDone has set the new photo, so the
            // count is updated again in onDone.
            setAppCount();
        }
    }

    /**
     * 重写返回键.保持图标自定义图标保存
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then onCompleteClick splits and saves the lists
        // and calls finish, so leaving with the back key also keeps the changes.
        super.onBackPressed();
        onCompleteClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in initView so the bus stops delivering events
        // to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The intent carries no extras because the screen reads its data from
     * AppConstant.sIconAppBean.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, IconAdvancedActivity.class);
    }
}
