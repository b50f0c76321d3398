/*
 * Shows a theme in three preview pages and, when opened for designing, builds a theme package from
 * them. initView registers the activity with EventBus, reads the entry mode and theme name from
 * the intent, and fills a MaterialViewPager with three fragment instances held in fields. A design
 * click shows a loading dialog and then either asks each fragment to take a screenshot after one
 * second or goes straight to ThemeUtils.designTheme. A ScreenCompleteEvent triggers the design
 * step, and a ThemesEvent closes the dialog and, on success, removes the current theme folder and
 * opens DialogActivity. Registration in initView is paired with unregistration in onDestroy.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.BaseFragment;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.PropertyXmlUtils;
import com.velronor.simitheme.common.utils.RxFileUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.common.utils.XmlUtils;
import com.velronor.simitheme.ui.bean.HwTheme;
import com.velronor.simitheme.ui.bean.ThemeProperty;
import com.velronor.simitheme.ui.event.ClickEvent;
import com.velronor.simitheme.ui.event.ScreenCompleteEvent;
import com.velronor.simitheme.ui.event.ThemesEvent;
import com.velronor.simitheme.ui.fragment.PreviewFirstFragment;
import com.velronor.simitheme.ui.fragment.PreviewSecondFragment;
import com.velronor.simitheme.ui.fragment.PreviewThirdFragment;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class PreviewActivity extends BaseActivity {


    /**
     * Extras key for the entry mode; its value is compared with PreviewFlag or DesignFlag to
     * decide whether the bottom design bar shows.
     */
    public static final String Intent_Preview_Entry_Flag = "Intent_Preview_Entry_Flag";
    /**
     * Extras key for the theme name passed to ThemeUtils.designTheme, which checkThemeName may
     * rename first.
     */
    public static final String Intent_Preview_Design_Name_Flag = "Intent_Preview_Design_Name_Flag";
    public static final String PreviewFlag = "previewFlag";
    public static final String DesignFlag = "DesignFlag";

    private String entryStr;
    private String themeName;


    /**
     * Set in initView to whichever instance most recently initialised its view.
     */
    public static PreviewActivity instance = null;


    public static Intent newIntent(Context context, Bundle bundle) {
        Intent i = new Intent(context, PreviewActivity.class);
        i.putExtras(bundle);
        return i;
    }


    /**
     * The adapter returns these same three instances and onDesignClick calls takeScreen on them,
     * so the pager pages and the screenshot targets are the same objects.
     */
    private PreviewFirstFragment mPreviewFirstFragment;
    private PreviewSecondFragment mPreviewSecondFragment;
    private PreviewThirdFragment mPreviewThirdFragment;

    @Bind(R.id.materialViewPager)
    MaterialViewPager materialViewPager;
    @Bind(R.id.tv_preview_title)
    TextView tvPreviewTitle;
    @Bind(R.id.rl_preview_top)
    RelativeLayout rlPreviewTop;
    @Bind(R.id.rl_preview_bottom)
    RelativeLayout rlPreviewBottom;


    @Override
    public int getLayoutId() {
        return R.layout.act_preview;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        instance = this;

        Bundle bundle = getIntent().getExtras();
        entryStr = bundle.getString(Intent_Preview_Entry_Flag);
        themeName = bundle.getString(Intent_Preview_Design_Name_Flag);

        // An entry value matching neither flag leaves the bottom bar as the layout defines it.
        if (TextUtils.equals(entryStr, PreviewFlag)) {
            rlPreviewBottom.setVisibility(View.GONE);
        } else if (TextUtils.equals(entryStr, DesignFlag)) {
            rlPreviewBottom.setVisibility(View.VISIBLE);
        }

        mPreviewFirstFragment = new PreviewFirstFragment();
        mPreviewSecondFragment = new PreviewSecondFragment();
        mPreviewThirdFragment = new PreviewThirdFragment();


        ViewPager viewPager = materialViewPager.getViewPager();
        // With three pages, a limit of 3 keeps all three fragments created and attached whichever
        // page is shown, so each exists when takeScreen is called.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                BaseFragment f;
                switch (position) {
                    case 0:
                        f = mPreviewFirstFragment;
                        break;
                    case 1:
                        f = mPreviewSecondFragment;
                        break;

                    case 2:
                        f = mPreviewThirdFragment;
                        break;
                    default:
                        f = mPreviewFirstFragment;
                        break;
                }
                return f;

            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Sets the top bar title for the chosen page; positions outside 0 to 2 fall back to
            // the first title.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvPreviewTitle.setText(getString(R.string.preview_title_first));
                        break;
                    case 1:
                        tvPreviewTitle.setText(getString(R.string.preview_title_second));
                        break;

                    case 2:
                        tvPreviewTitle.setText(getString(R.string.preview_title_third));
                        break;
                    default:
                        tvPreviewTitle.setText(getString(R.string.preview_title_first));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.rl_preview_design)
    public void onDesignClick() {


        // The dialog stays up until onThemeMsg handles a ThemesEvent.
        openLoadDialog();


        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");

        // Bumps a stored counter by one on every design click, whichever branch follows. A missing
        // value counts as 0, so the first click stores 1.
        int orderNumber = SharedPreferencesUtil.getInt(mContext, AppConstant.AppThemeOrderNumber, 0);
        SharedPreferencesUtil.setInt(mContext, AppConstant.AppThemeOrderNumber, orderNumber + 1);


        // Only an existing file at the stored current-theme path leads to reading the theme
        // config; an empty or stale path takes the screenshot branch below.
        if (!TextUtils.isEmpty(currentThemePath) && RxFileUtils.isFileExists(currentThemePath)) {
            ThemeProperty themeProperty = PropertyXmlUtils.ReadThemeConfig();

            // A missing config or an empty strip flag means the previews are captured first. A
            // non-empty flag skips the screenshots and designs the theme at once, after making the
            // name unique.
            if (themeProperty == null || TextUtils.isEmpty(themeProperty.getIsStripTheme())) {
                // Each fragment is asked to capture its page once the one-second timer completes;
                // the design step itself then waits for a ScreenCompleteEvent.
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                mPreviewFirstFragment.takeScreen();
                                mPreviewSecondFragment.takeScreen();
                                mPreviewThirdFragment.takeScreen();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {

                            }
                        });

            } else {
                checkThemeName();

                designStripHwTheme();
            }
        } else {
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            mPreviewFirstFragment.takeScreen();
                            mPreviewSecondFragment.takeScreen();
                            mPreviewThirdFragment.takeScreen();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {

                        }
                    });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickMsg(ClickEvent clickEvent) {
        // A tap toggles both bars. Hiding hides top and bottom together, while showing brings back
        // the bottom bar only for entries other than PreviewFlag. In preview mode, the first tap
        // hides the top bar and the second shows it again with the bottom bar still gone.
        if (rlPreviewTop.getVisibility() == View.VISIBLE) {
            rlPreviewTop.setVisibility(View.GONE);
            rlPreviewBottom.setVisibility(View.GONE);
        } else {
            rlPreviewTop.setVisibility(View.VISIBLE);

            if (TextUtils.equals(entryStr, PreviewFlag)) {
                rlPreviewBottom.setVisibility(View.GONE);
            } else {
                rlPreviewBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenCompleteMsg(ScreenCompleteEvent screenCompleteEvent) {

        // Renames before designing so the package title does not match a cached theme's title.
        checkThemeName();

        ThemeUtils.designTheme(themeName);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeMsg(ThemesEvent themesEvent) {
        LogUtils.logd("-- 制作:" + themesEvent.toString());
        dismissLoadDialog();

        // The loading dialog is dismissed whatever the result; the cleanup and DialogActivity
        // follow only a successful zip.
        if (themesEvent.isSuccessZip()) {

            String currentThemePath =
                    SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");

            File baseThemeFile = new File(currentThemePath);


            // removeCurrentTheme receives the parent folder of the stored theme file, not the file
            // itself.
            File parentTheme = baseThemeFile.getParentFile();
            ThemeUtils.removeCurrentTheme(parentTheme);


            startAct(DialogActivity.newIntent(mContext));

            overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
        }
    }


    private void designStripHwTheme() {
        ThemeUtils.designTheme(themeName);
    }


    private void checkThemeName() {

        // Scans the .cache folder under the system themes path without descending into subfolders;
        // a null listing leaves the name unchanged.
        List<File> files = RxFileUtils.listFilesInDir(AppConstant.SystemThemesFolderPath
                + File.separator + ".cache", false);

        if (files != null) {
            for (File file : files) {
                if (file.getName().contains(".hwt")) {
                    HwTheme hwTheme = XmlUtils.parseConfig(file.getAbsolutePath());

                    // Stops at the first cached .hwt file whose title_cn equals the current name
                    // and appends "(2)" once, so "Blue" becomes "Blue(2)". The new name is not
                    // checked again against the other cached files.
                    if (hwTheme != null && TextUtils.equals(themeName, hwTheme.getTitle_cn())) {
                        themeName = hwTheme.getTitle_cn() + "(2)";
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
