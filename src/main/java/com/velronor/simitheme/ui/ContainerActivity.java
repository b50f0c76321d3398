/*
 * Drives the main design screen. For each of four theme parts (wallpaper, border, icons, lock
 * screen) it shows whether a choice has been made, by reading saved preferences, checking that the
 * referenced files exist, and restyling the matching views. initView registers for events,
 * requests runtime permissions and locks the drawer closed; onResume then runs the four status
 * methods again. The check-mark visibility those methods set is the state that checkDesignInfo
 * reads before preview or design may open PreviewActivity. Tapping a part's card opens its editor,
 * often after setting a shared selection value in AppConstant, and drawer entries open other
 * screens and then close the drawer.
 */
package com.velronor.simitheme.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.app.AppManager;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.PropertyXmlUtils;
import com.velronor.simitheme.common.utils.RxFileUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.common.utils.ThemesInboxUtils;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.common.utils.XmlUtils;
import com.velronor.simitheme.common.widget.CircularImage;
import com.velronor.simitheme.ui.bean.LockBean;
import com.velronor.simitheme.ui.bean.ThemeProperty;
import com.velronor.simitheme.ui.event.ThemesEvent;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ContainerActivity extends BaseActivity {

    @Bind(R.id.drawer_contain)
    DrawerLayout drawerContain;
    /**
     * Gates the status refresh in onResume. This class only ever assigns it true, so once initView
     * has run, every resume redraws all four sections.
     */
    private boolean isFirstLoad = false;
    /**
     * Time of the last back press, in milliseconds since the epoch. It starts at 0, so the first
     * press always falls outside the exit window.
     */
    private long mBackPressed;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final int TIME_INTERVAL = 2000;
    @Bind(R.id.rl_bar_user)
    RelativeLayout rlBarUser;
    @Bind(R.id.rl_bar_help)
    RelativeLayout rlBarHelp;
    @Bind(R.id.tv_main_wallpaper)
    TextView tvMainWallpaper;
    @Bind(R.id.iv_main_wallpaper_check)
    ImageView ivMainWallpaperCheck;
    @Bind(R.id.rl_contain_wallpaper_title)
    RelativeLayout rlContainWallpaperTitle;
    @Bind(R.id.iv_main_wallpaper_select)
    ImageView ivMainWallpaperSelect;
    @Bind(R.id.rl_contain_wallpaper_bg)
    RelativeLayout rlContainWallpaperBg;
    @Bind(R.id.card_contain_wallpaper_bg)
    CardView cardContainWallpaperBg;
    @Bind(R.id.tv_main_border)
    TextView tvMainBorder;
    @Bind(R.id.iv_main_border_check)
    ImageView ivMainBorderCheck;
    @Bind(R.id.rl_contain_border_title)
    RelativeLayout rlContainBorderTitle;
    @Bind(R.id.iv_main_border_select)
    ImageView ivMainBorderSelect;
    @Bind(R.id.rl_contain_border_bg)
    RelativeLayout rlContainBorderBg;
    @Bind(R.id.card_contain_border_bg)
    CardView cardContainBorderBg;
    @Bind(R.id.tv_main_icon)
    TextView tvMainIcon;
    @Bind(R.id.iv_main_icon_check)
    ImageView ivMainIconCheck;
    @Bind(R.id.rl_contain_icon_title)
    RelativeLayout rlContainIconTitle;
    @Bind(R.id.ll_contain_icon_preview)
    LinearLayout llContainIconPreview;
    @Bind(R.id.rl_contain_icon_bg)
    RelativeLayout rlContainIconBg;
    @Bind(R.id.card_contain_icon_bg)
    CardView cardContainIconBg;
    @Bind(R.id.tv_main_lock)
    TextView tvMainLock;
    @Bind(R.id.iv_main_icon_lock)
    ImageView ivMainIconLock;
    @Bind(R.id.rl_contain_lock_title)
    RelativeLayout rlContainLockTitle;
    @Bind(R.id.iv_main_lock_select)
    ImageView ivMainLockSelect;
    @Bind(R.id.rl_main_lock_select)
    RelativeLayout rlMainLockSelect;
    @Bind(R.id.rl_contain_lock_bg)
    RelativeLayout rlContainLockBg;
    @Bind(R.id.card_contain_lock_bg)
    CardView cardContainLockBg;
    @Bind(R.id.rl_design_theme)
    RelativeLayout rlDesignTheme;
    @Bind(R.id.rl_main_select_wallpaper)
    RelativeLayout rlMainSelectWallpaper;
    @Bind(R.id.rl_main_select_border)
    RelativeLayout rlMainSelectBorder;
    @Bind(R.id.iv_icon_preview_first)
    ImageView ivIconPreviewFirst;
    @Bind(R.id.iv_icon_preview_second)
    ImageView ivIconPreviewSecond;
    @Bind(R.id.iv_icon_preview_third)
    ImageView ivIconPreviewThird;
    @Bind(R.id.tv_icon_preview_singular)
    TextView tvIconPreviewSingular;
    @Bind(R.id.tv_icon_preview_count)
    TextView tvIconPreviewCount;
    @Bind(R.id.ll_contain_icon_preview_progress)
    LinearLayout llContainIconPreviewProgress;
    @Bind(R.id.iv_slide_user_info_pic)
    CircularImage ivSlideUserInfoPic;
    @Bind(R.id.tv_slide_user_info_phone)
    TextView tvSlideUserInfoPhone;
    @Bind(R.id.tv_slide_inbox_mark)
    TextView tvSlideInboxMark;
    @Bind(R.id.rl_slide_inbox_mark)
    RelativeLayout rlSlideInboxMark;
    /**
     * Log tag holding the fully qualified class name; it is prefixed onto the wallpaper log line.
     */
    private String TAG = ContainerActivity.class.getName();

    /**
     * Builds a plain explicit intent for this screen; the caller decides how to start it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ContainerActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_container;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Registration must come before any event can be delivered and is paired with the unregister
     * in onDestroy. Registering the same object twice throws, so this must run only once per
     * instance. The permission request is asynchronous, so the rest of setup does not wait for the
     * user's answer.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        requestPermission();

        initListen();
        // In this lock mode a swipe from the edge cannot open the drawer, but closeDrawLayout can
        // still close it when it is open.
        drawerContain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        isFirstLoad = true;
    }

    /**
     * 若当前主题已存在，询问是否重新设计主题
     */
    private void confirmDesignTheme() {
        // Copies the saved theme path into AppConstant.CurrentThemesSelectLock before any dialog,
        // so the shared value is updated whichever button is pressed, and also when no dialog
        // appears.
        final String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        AppConstant.CurrentThemesSelectLock = currentThemePath;
        // The prompt appears only when a path is saved and its file still exists. An empty path,
        // or one whose file is gone, goes straight to a refresh.
        if (!TextUtils.isEmpty(currentThemePath) && RxFileUtils.isFileExists(currentThemePath)) {
            new MaterialDialog.Builder(mContext)
                    .title(getString(R.string.app_name))
                    .content(getString(R.string.contain_again_design_theme_tip))
                    .negativeText(getString(R.string.cancel))
                    .positiveText(getString(R.string.confirm))
                    .cancelable(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Cancel discards the current theme and rebuilds the base theme. It
                            // sets the flag but does not call onResume, so the sections redraw on
                            // the next real resume.
                            ThemeUtils.clearCurrentTheme();
                            ThemeUtils.initBaseTheme();
                            isFirstLoad = true;
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            isFirstLoad = true;
                            // Confirm calls onResume directly, which redraws the four sections at
                            // once and also runs super.onResume again.
                            onResume();
                        }
                    }).show();
        } else {
            isFirstLoad = true;
            onResume();
        }
    }

    /**
     * 侧滑栏事件监听
     */
    private void initListen() {
        drawerContain.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The count is compared as a string. Empty and the literal "0" hide the badge; any
                // other value is shown as is, so "3" shows a badge reading 3.
                String inboxCount = ThemesInboxUtils.getInboxCount();
                if (!TextUtils.isEmpty(inboxCount) && !TextUtils.equals(inboxCount, "0")) {
                    rlSlideInboxMark.setVisibility(View.VISIBLE);
                    tvSlideInboxMark.setText(inboxCount);
                } else {
                    rlSlideInboxMark.setVisibility(View.GONE);
                    // Clearing the text stops the old count from staying in the hidden view.
                    tvSlideInboxMark.setText("");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    /**
     * 更新设计主题图标
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Each status method reads its own preferences and files and restyles only its own
        // section, so their order does not change the result. The file existence checks in them
        // run on the main thread.
        if (isFirstLoad) {

            showWallpaperHint();
            showBorderHint();
            showIconHint();
            showLockHint();
        }

    }

    private void showThemeTitle() {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");

        String order = SharedPreferencesUtil.getString(AppConstant.DesignCompleteFlag, "");

    }

    /**
     * 显示背景选择状态
     */
    private void showWallpaperHint() {
        // Only a path whose file exists counts as chosen; any other path takes the unchosen
        // branch.
        String currentThemeWallpaper = ThemeUtils.getCurrentThemeWallpaper();
        boolean wallPaperExists = RxFileUtils.isFileExists(currentThemeWallpaper);
        if (wallPaperExists) {
            // The found path becomes the shared selected wallpaper. The unchosen branch leaves the
            // earlier shared value in place, and the log line below prints whichever value is
            // current.
            AppConstant.Select_WallPaper_Photo = currentThemeWallpaper;
            // The text color is white in both branches; only the check image, preview container
            // and background drawable differ.
            tvMainWallpaper.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ivMainWallpaperCheck.setVisibility(View.VISIBLE);
            rlMainSelectWallpaper.setVisibility(View.VISIBLE);
            rlContainWallpaperBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_wallpaper_complete_bg));
            ConstantUtils.loadBorderImg(currentThemeWallpaper, ivMainWallpaperSelect);
        } else {
            tvMainWallpaper.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ivMainWallpaperCheck.setVisibility(View.GONE);
            rlMainSelectWallpaper.setVisibility(View.GONE);
            rlContainWallpaperBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_wallpaper_bg));
        }

        LogUtils.logd(TAG + "Select_WallPaper_Photo:" + AppConstant.Select_WallPaper_Photo);
    }

    /**
     * 显示边框选择状态
     */
    private void showBorderHint() {
        // Two preferences must agree: the clipped border file must exist and the border name must
        // be non-empty, otherwise the section shows as unchosen. For example, with the clip file
        // present but an empty name, Select_Border_File_Name is still updated while the section
        // stays unchosen.
        String clipBorderPath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectBorderClip, "");
        LogUtils.logd("-- clipBorderPath:" + clipBorderPath);
        if (RxFileUtils.isFileExists(clipBorderPath)) {
            AppConstant.Select_Border_File_Name = clipBorderPath;

            String currentThemeBorder = SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectBorder, "");
            LogUtils.logd("-- currentThemeBorder:" + currentThemeBorder);
            if (!TextUtils.isEmpty(currentThemeBorder)) {
                tvMainBorder.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                ivMainBorderCheck.setVisibility(View.VISIBLE);
                rlMainSelectBorder.setVisibility(View.VISIBLE);
                rlContainBorderBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_border_complete_bg));

                // "icon-no" is a stored marker rather than a path, so the bundled icon_no drawable
                // is shown instead of loading a file.
                if (TextUtils.equals(currentThemeBorder, "icon-no")) {
                    ConstantUtils.loadResourceImg(R.drawable.icon_no, ivMainBorderSelect);
                } else {
                    ConstantUtils.loadBorderImg(currentThemeBorder, ivMainBorderSelect);
                }
            } else {
                tvMainBorder.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                ivMainBorderCheck.setVisibility(View.GONE);
                rlMainSelectBorder.setVisibility(View.GONE);
                rlContainBorderBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_border_bg));
            }
        } else {
            tvMainBorder.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ivMainBorderCheck.setVisibility(View.GONE);
            rlMainSelectBorder.setVisibility(View.GONE);
            rlContainBorderBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_border_bg));
        }
    }


    /**
     * 显示图标选择状态
     */
    private void showIconHint() {
        // Three conditions are checked in turn: a saved theme path, a readable theme config whose
        // icon-entry value is non-empty, and all three saved preview icon paths non-empty. Failing
        // any of them resets the section to the unchosen look.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        if (TextUtils.isEmpty(currentThemePath)) {
            rlContainIconBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_icon_bg));
            tvMainIcon.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            llContainIconPreview.setVisibility(View.GONE);
            llContainIconPreviewProgress.setVisibility(View.GONE);
            ivMainIconCheck.setVisibility(View.GONE);
        } else {
            // 读取配置文件
            ThemeProperty themeProperty = PropertyXmlUtils.ReadThemeConfig();
            if (themeProperty != null && !TextUtils.isEmpty(themeProperty.getIsIconEntry())) {
                // 显示预览
                String selectIconFirst = SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectIconFirst, "");
                String selectIconSecond = SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectIconSecond, "");
                String selectIconThird = SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectIconThird, "");

                if (!TextUtils.isEmpty(selectIconFirst) && !TextUtils.isEmpty(selectIconSecond) && !TextUtils.isEmpty(selectIconThird)) {
                    ConstantUtils.loadBorderImg(selectIconFirst, ivIconPreviewFirst);
                    ConstantUtils.loadBorderImg(selectIconSecond, ivIconPreviewSecond);
                    ConstantUtils.loadBorderImg(selectIconThird, ivIconPreviewThird);

                    rlContainIconBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_icon_complete_bg));
                    tvMainIcon.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    llContainIconPreview.setVisibility(View.VISIBLE);
                    llContainIconPreviewProgress.setVisibility(View.VISIBLE);
                    ivMainIconCheck.setVisibility(View.VISIBLE);

                    // The progress row depends only on the app count. If AppCount is empty the row
                    // is hidden even though the icons are shown; otherwise both labels show the
                    // saved strings as they are, for example AppCount "40" and AppEditCount "12".
                    String editCount = SharedPreferencesUtil.getString(AppConstant.AppEditCount, "");
                    String appCount = SharedPreferencesUtil.getString(AppConstant.AppCount, "");
                    if (TextUtils.isEmpty(appCount)) {
                        llContainIconPreviewProgress.setVisibility(View.GONE);
                    } else {
                        llContainIconPreviewProgress.setVisibility(View.VISIBLE);
                        tvIconPreviewCount.setText(appCount);
                        tvIconPreviewSingular.setText(editCount);
                    }
                } else {
                    rlContainIconBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_icon_bg));
                    tvMainIcon.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    llContainIconPreview.setVisibility(View.GONE);
                    llContainIconPreviewProgress.setVisibility(View.GONE);
                    ivMainIconCheck.setVisibility(View.GONE);
                }
            } else {
                rlContainIconBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_icon_bg));
                tvMainIcon.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                llContainIconPreview.setVisibility(View.GONE);
                llContainIconPreviewProgress.setVisibility(View.GONE);
                ivMainIconCheck.setVisibility(View.GONE);
            }

            // The title row is made visible whenever a theme path is saved, whichever inner branch
            // ran. With no saved path, its visibility is left unchanged.
            rlContainIconTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示锁屏选择状态
     */
    private void showLockHint() {
        // Only the first entry of the saved lock list decides the status. The lock-time photo is
        // read from preferences on every call, before the list is checked and whatever that check
        // finds.
        List<LockBean> lockList = SharedPreferencesUtil.getLockList();
        AppConstant.Select_Lock_Time_Photo = SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectLockTime, "");
        if (lockList != null && lockList.size() > 0) {
            LockBean lockBean = lockList.get(0);
            if (RxFileUtils.isFileExists(lockBean.getSelectLockPhoto())) {
                rlContainLockBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_lock_complete_bg));
                tvMainLock.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                ivMainIconLock.setVisibility(View.VISIBLE);
                // The check image and the preview container are switched together; checkDesignInfo
                // reads the container's visibility for the lock part.
                rlMainLockSelect.setVisibility(View.VISIBLE);
                ConstantUtils.loadBorderImg(lockBean.getSelectLockPhoto(), ivMainLockSelect);

            } else {
                rlContainLockBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_lock_bg));
                tvMainLock.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                ivMainIconLock.setVisibility(View.GONE);
                rlMainLockSelect.setVisibility(View.GONE);
            }
        } else {
            rlContainLockBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_main_lock_bg));
            tvMainLock.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ivMainIconLock.setVisibility(View.GONE);
            rlMainLockSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 打开关于页面
     */
    @OnClick(R.id.rl_bar_user)
    public void onUserClick() {
        startAct(AboutActivity.newIntent(mContext));
    }

    @OnClick({R.id.ll_container})
    public void onContainerClick() {

    }

    /**
     * 设计页面自选背景状态
     */
    @OnClick(R.id.card_contain_wallpaper_bg)
    public void onSelectWallpaperClick() {
        // selectColorBg is a shared mode value read by other screens: wallpaper sets 1, icons 2
        // and lock 3, while the border editor leaves it as it was.
        AppConstant.selectColorBg = 1;
        startAct(ContainerWallpaperActivity.newIntent(mContext));
    }

    /**
     * 设计页面自选边框状态
     */
    @OnClick(R.id.card_contain_border_bg)
    public void onSelectBorderClick() {
        // Request code 1 is for the border editor and 2 for icons. The section status itself is
        // redrawn by onResume when this screen returns.
        startActivityForResult(BorderActivity.newIntent(mContext), 1);
    }

    /**
     * 设计页面自选图标状态
     */
    @OnClick(R.id.card_contain_icon_bg)
    public void onSelectIconClick() {
        AppConstant.selectColorBg = 2;
        startActivityForResult(IconAdvancedActivity.newIntent(mContext), 2);
    }

    /**
     * 设计页面自选锁屏状态
     */
    @OnClick(R.id.card_contain_lock_bg)
    public void onLockClick() {
        AppConstant.selectColorBg = 3;
        startAct(LockActivity.newIntent(mContext));
    }

    @OnClick(R.id.rl_preview_theme)
    public void onPreviewThemeClick() {
        // The check reads view visibility, so it reflects the status as of the last onResume
        // refresh.
        if (checkDesignInfo()) {
            Bundle bundle = new Bundle();
            // PreviewActivity is started from two buttons. This flag value is what tells the two
            // entries apart in the bundle: PreviewFlag here, and DesignFlag in
            // onDesignThemeClick.
            bundle.putString(PreviewActivity.Intent_Preview_Entry_Flag, PreviewActivity.PreviewFlag);
            startAct(PreviewActivity.newIntent(mContext, bundle));
        }
    }

    @OnClick(R.id.rl_save_theme)
    public void onSaveThemeClick() {
        startAct(InboxActivity.newIntent(mContext));
    }

    @OnClick(R.id.rl_design_theme)
    public void onDesignThemeClick() {

        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File baseIconsFolder = new File(currentThemePath, AppConstant.BaseIconsFolderName);

        String wallPaper = AppConstant.Select_WallPaper_Photo;
        String border = AppConstant.Select_Border_File_Name;

        String themesName = "";
        // The theme name is the localized contain_theme text plus the stored order number: a
        // stored value of 0 or below gives suffix 1 and saves 1, and a stored 3 gives suffix 3.
        // The number is read, and possibly saved, before checkDesignInfo runs, so it is updated
        // even when the design is incomplete.
        int orderNumber = SharedPreferencesUtil.getInt(mContext, AppConstant.AppThemeOrderNumber, 0);
        if (orderNumber <= 0) {
            themesName = mContext.getResources().getString(R.string.contain_theme) + "1";
            SharedPreferencesUtil.setInt(mContext, AppConstant.AppThemeOrderNumber, 1);
        } else {
            themesName = mContext.getResources().getString(R.string.contain_theme) + orderNumber;
        }

        if (checkDesignInfo()) {
            Bundle bundle = new Bundle();
            // The design entry puts DesignFlag and the generated name in the bundle; the preview
            // entry passes no name.
            bundle.putString(PreviewActivity.Intent_Preview_Entry_Flag, PreviewActivity.DesignFlag);
            bundle.putString(PreviewActivity.Intent_Preview_Design_Name_Flag, themesName);
            startAct(PreviewActivity.newIntent(mContext, bundle));
        }

    }

    @OnClick(R.id.rl_slide_user_info)
    public void onSlideUserInfoClick() {
        // The user info entry only closes the drawer.
        closeDrawLayout();
    }

    @OnClick(R.id.rl_slide_mine)
    public void onSlideMineClick() {
        // Each drawer entry starts its screen first and then closes the drawer, so the drawer is
        // already shut when the user comes back.
        startAct(MineActivity.newIntent(mContext));
        closeDrawLayout();
    }

    @OnClick(R.id.rl_slide_inbox)
    public void onSlideInboxClick() {
        startAct(InboxActivity.newIntent(mContext));
        closeDrawLayout();
    }

    @OnClick(R.id.rl_slide_strip_info)
    public void onSlideStripClick() {
        startAct(HwThemeActivity.newIntent(mContext));
        closeDrawLayout();
    }

    @OnClick(R.id.rl_slide_feedback_info)
    public void onSlideFeedBackClick() {
        startAct(FeedBackActivity.newIntent(mContext));
        closeDrawLayout();
    }

    @OnClick(R.id.rl_slide_about_info)
    public void onSlideAboutClick() {
        startAct(AboutActivity.newIntent(mContext));
        closeDrawLayout();
    }

    /**
     * 侧滑栏退出
     */
    @OnClick(R.id.rl_slide_sign_out_info)
    public void onSlideSignOutClick() {
        // Sign-out only opens the login screen and closes the drawer; no preference is changed
        // here.
        startAct(LoginActivity.newIntent(mContext));
        closeDrawLayout();

    }

    @OnClick(R.id.rl_slide_pay_us_info)
    public void onSlidePayUsClick() {
    }

    @OnClick(R.id.rl_slide_contain)
    public void onSlideClick() {
    }


    /**
     * Checks the four parts in a fixed order and stops at the first one not chosen, showing its
     * error toast and shaking its container; it returns true only when all four pass. For example,
     * with wallpaper and border chosen but icons not, it shows the icon message and returns false
     * without checking the lock part. The visibility it reads is set by the status methods, so it
     * reflects the last refresh rather than the current files.
     */
    private boolean checkDesignInfo() {
        boolean designComplete = false;

        if (ivMainWallpaperCheck.getVisibility() == View.GONE) {
            ToastUtils.showToast(getString(R.string.design_wallpaper_err_tip));
            shakeAnimate(rlContainWallpaperBg);
        } else if (ivMainBorderCheck.getVisibility() == View.GONE) {
            ToastUtils.showToast(getString(R.string.design_border_err_tip));
            shakeAnimate(rlContainBorderBg);
        } else if (ivMainIconCheck.getVisibility() == View.GONE) {
            ToastUtils.showToast(getString(R.string.design_icon_err_tip));
            shakeAnimate(rlContainIconBg);
        } else if (rlMainLockSelect.getVisibility() == View.GONE) {
            ToastUtils.showToast(getString(R.string.design_lock_err_tip));
            shakeAnimate(rlContainLockBg);
        } else {
            designComplete = true;
        }

        return designComplete;
    }


    private void requestPermission() {
        // RxPermissions asks for all six permissions and emits one combined result, which is true
        // only when every permission is granted. The base theme is initialized only in that case,
        // so a single denial skips it for this launch.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                        if (aBoolean) {
                            ThemeUtils.initBaseTheme();
                        }
                    }
                });


    }

    private void closeDrawLayout() {
        // Only the start-side drawer is checked, but closeDrawers closes every open drawer.
        boolean drawerOpen = drawerContain.isDrawerOpen(GravityCompat.START);
        if (drawerOpen) {
            drawerContain.closeDrawers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeMsg(ThemesEvent event) {
    }

    @Override
    public void onBackPressed() {
        // A press at time t stores t. Another press before t+2000 ms passes this test and exits; a
        // press at t+2000 or later shows the toast again. The time is stored on every press, so
        // each toast starts a fresh two-second window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            // super.onBackPressed runs the normal back handling first, and then AppExit is called
            // on the shared AppManager.
            AppManager.getAppManager().AppExit(mContext, false);
        } else
            ToastUtils.showToast("再次点击返回键退出");
        mBackPressed = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When a theme path is saved, XmlUtils.pullSetConfig is called with an empty string on
        // every pause; with no saved path, nothing is called.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        if (!TextUtils.isEmpty(currentThemePath)) {
            XmlUtils.pullSetConfig("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy to balance the register in initView, so EventBus keeps
        // no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
