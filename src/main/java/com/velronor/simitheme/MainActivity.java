/*
 * Runs the main screen: a bottom tab bar with five entries over a frame that holds five fragments,
 * one per tab, of which only the selected one is visible. initView styles the tab bar, then builds
 * the tabs, then adds all fragments and shows the first, then makes sure the themes folder and
 * base template exist. Tab position and fragment index are the same number: a tab selection passes
 * its position straight to SwitchTo, which hides the other four fragments and shows the one at
 * that position. The five fragment fields are shared between initFragment, which creates them, and
 * SwitchTo, which toggles them.
 */
package com.velronor.simitheme;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.AssetsUtils;
import com.velronor.simitheme.common.utils.FileUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.ui.bean.TabEntity;
import com.velronor.simitheme.ui.fragment.FirstFragment;
import com.velronor.simitheme.ui.fragment.FiveFragment;
import com.velronor.simitheme.ui.fragment.FourFragment;
import com.velronor.simitheme.ui.fragment.SecondFragment;
import com.velronor.simitheme.ui.fragment.ThirdFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    @Bind(R.id.rl_nav)
    RelativeLayout rlNav;
    @Bind(R.id.fl_body)
    FrameLayout flBody;
    @Bind(R.id.tab_layout)
    CommonTabLayout mCommonTabLayout;
    /**
     * Filled in initView before initTab reads it; its length sets the number of tabs, which has to
     * stay at five to match the cases SwitchTo handles.
     */
    private String[] mTitles = null;
    /**
     * Entries are kept in title order, so index i here is the position that a tap on that tab
     * passes to SwitchTo.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Assigned only in initFragment; SwitchTo dereferences all five, so initFragment must run
     * before any tab selection reaches SwitchTo.
     */
    private FirstFragment mFirstFragment;
    private SecondFragment mSecondFragment;
    private ThirdFragment mThirdFragment;
    private FourFragment mFourFragment;
    private FiveFragment mFiveFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mTitles = new String[]{
                "1、选壁纸",
                "2、选图框",
                "3、选图标",
                "4、未知",
                "5、未知"
        };
        mCommonTabLayout
                .setTextSelectColor(ContextCompat.getColor(mContext, R.color.nav_select));
        mCommonTabLayout
                .setTextUnselectColor(ContextCompat.getColor(mContext, R.color.nav_normal));
        mCommonTabLayout.setTextsize(10);
        // Alpha 160 of 255 leaves the tab bar background about 63% opaque, letting the content
        // behind it show through.
        mCommonTabLayout.getBackground().setAlpha(160);
        // Tabs are built before the fragments so that setCurrentTab, called at the end of
        // initFragment, selects a tab that already exists.
        initTab();
        initFragment();
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the tab bar computes its natural
        // size before the first layout pass.
        mCommonTabLayout.measure(0, 0);
        checkThemesIsExist();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Builds one TabEntity per title and registers the listener; selecting a tab forwards its
     * position to SwitchTo, while reselecting the current tab does nothing.
     */
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFragment() {
        // Removal of restored fragments and the adding of new ones go into this single
        // transaction, so they are applied together.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Position 0 is the initial tab; it is used both for the fragment shown and the tab
        // highlighted.
        int position =0;
        // After a recreation the system has restored the old fragments; the new ones replace them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            ft.remove(restored);
        }
        mFirstFragment = new FirstFragment();
        mSecondFragment = new SecondFragment();
        mThirdFragment = new ThirdFragment();
        mFourFragment = new FourFragment();
        mFiveFragment = new FiveFragment();
        // All five fragments are added to the same container with distinct tags, so they stack in
        // fl_body and visibility alone decides which one is seen.
        ft.add(R.id.fl_body,mFirstFragment,"mFirstFragment");
        ft.add(R.id.fl_body,mSecondFragment,"mSecondFragment");
        ft.add(R.id.fl_body,mThirdFragment,"mThirdFragment");
        ft.add(R.id.fl_body,mFourFragment,"mFourFragment");
        ft.add(R.id.fl_body,mFiveFragment,"mFiveFragment");
        // commit is asynchronous, but the fragment manager applies transactions in commit order,
        // so the hide/show transaction from SwitchTo runs after these adds.
        ft.commit();
        SwitchTo(position);
        // Keeps the tab indicator in step with the fragment that SwitchTo(0) just showed.
        mCommonTabLayout.setCurrentTab(position);
    }

    /**
     * Each case hides the four other fragments and shows one; for example, position 2 hides the
     * first, second, fourth and fifth and shows the third. commitAllowingStateLoss lets a switch
     * commit even after the activity state was saved, accepting that this change may not survive a
     * restore. A position outside 0 to 4 matches no case, so nothing is committed.
     */
    private void SwitchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(mSecondFragment);
                transaction.hide(mThirdFragment);
                transaction.hide(mFourFragment);
                transaction.hide(mFiveFragment);
                transaction.show(mFirstFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(mFirstFragment);
                transaction.hide(mThirdFragment);
                transaction.hide(mFourFragment);
                transaction.hide(mFiveFragment);
                transaction.show(mSecondFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(mFirstFragment);
                transaction.hide(mSecondFragment);
                transaction.hide(mFourFragment);
                transaction.hide(mFiveFragment);
                transaction.show(mThirdFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(mFirstFragment);
                transaction.hide(mSecondFragment);
                transaction.hide(mThirdFragment);
                transaction.hide(mFiveFragment);
                transaction.show(mFourFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 4:
                transaction.hide(mFirstFragment);
                transaction.hide(mSecondFragment);
                transaction.hide(mThirdFragment);
                transaction.hide(mFourFragment);
                transaction.show(mFiveFragment);
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the themes folder under external storage if needed and logs whether it exists. If no
     * file exists at BaseTemplateThemesFolderPath, it copies the assets folder named
     * BaseTemplateThemesFolderName into SystemThemesFolderName. The callback only logs success or
     * the error text, so a failed copy does not stop the screen from starting.
     */
    private void checkThemesIsExist() {
        boolean fileExists = FileUtils.createOrExistsDir(AppConstant.SystemThemesFolderPath);
        LogUtils.logd("-- fileExists:" + fileExists + "," + AppConstant.SystemThemesFolderPath);
        if (!FileUtils.isFileExists(AppConstant.BaseTemplateThemesFolderPath)) {
            AssetsUtils.getInstance(mContext).copyAssetsToSD(AppConstant.BaseTemplateThemesFolderName,
                    AppConstant.SystemThemesFolderName).setFileOperateCallback(new AssetsUtils.FileOperateCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.logd("-- onSuccess");
                }

                @Override
                public void onFailed(String error) {
                    LogUtils.logd("-- onFailed:" + error);
                }
            });
        }

    }
}
