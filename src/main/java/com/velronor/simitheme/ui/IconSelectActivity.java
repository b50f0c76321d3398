/*
 * Screen for choosing an icon for one app. It reads the app's display name and package name from
 * the launching intent, puts the name into the title, and builds a two-tab bar. The tabs switch
 * between a local and a network icon list. Both lists are added once to the same container, and a
 * tab selection only hides one and shows the other, so each keeps its state while hidden. The
 * network list receives the package name as its argument. initView writes to the bound views, so
 * it needs them bound before it runs.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.ui.bean.TabEntity;
import com.velronor.simitheme.ui.fragment.IconSelectLocalFragment;
import com.velronor.simitheme.ui.fragment.IconSelectNetFragment;

import java.util.ArrayList;

public class IconSelectActivity extends BaseActivity {

    @Bind(R.id.fl_body)
    FrameLayout      flBody;
    @Bind(R.id.tab_layout)
    CommonTabLayout  mCommonTabLayout;
    @Bind(R.id.rl_bar_back)
    RelativeLayout   rlBarBack;
    @Bind(R.id.rl_tab_layout)
    RelativeLayout   rlTabLayout;
    @Bind(R.id.tv_icon_select_title)
    TextView         tvIconSelectTitle;

    private IconSelectLocalFragment mIconSelectLocalFragment;
    private IconSelectNetFragment   mIconSelectNetFragment;

    /**
     * Set to the most recently initialised activity in initView; nothing in this class resets it.
     */
    public static IconSelectActivity instance = null;
    /**
     * Extra keys written by newIntent and read back in initView; both sides must use the same
     * constants.
     */
    public static String             IconSelectNameParamsTag        = "IconSelectNameParamsTag";
    public static String             IconSelectPackageNameParamsTag = "IconSelectPackageNameParamsTag";

    private String            mAppInfoName;
    private String            mAppInfoPackageName;
    private String[]          mTitles            = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The name ends up in the title, and the package name is handed to the network fragment.
     */
    public static Intent newIntent(Context context, String name, String appPackageName) {
        Intent intent = new Intent(context, IconSelectActivity.class);
        intent.putExtra(IconSelectNameParamsTag, name);
        intent.putExtra(IconSelectPackageNameParamsTag, appPackageName);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_icon_select;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        instance = this;
        Intent intent = getIntent();
        mAppInfoName = intent.getStringExtra(IconSelectNameParamsTag);
        mAppInfoPackageName = intent.getStringExtra(IconSelectPackageNameParamsTag);
        String title = getString(R.string.icon_select_title);
        tvIconSelectTitle.setText(String.format(title, mAppInfoName));

        String nav1 = getString(R.string.icon_select_nav_local);
        String nav2 = getString(R.string.icon_select_nav_net);
        // The array order fixes the tab indices: 0 is the local list and 1 the network list,
        // matching the cases in SwitchTo.
        mTitles = new String[]{nav1, nav2};

        // initTab runs first so the tab layout already has its tabs when initFragment selects the
        // default one.
        initTab();
        initFragment();
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mCommonTabLayout.setTabData(mTabEntities);
        // A tap on a tab routes to SwitchTo with its index; tapping the tab that is already
        // selected does nothing.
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
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Index 0 opens the screen on the local list.
        int defaultFragmentIndex = 0;
        // After a recreation the system has restored the old fragments; the new ones replace them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            fragmentTransaction.remove(restored);
        }

        mIconSelectNetFragment = new IconSelectNetFragment();
        mIconSelectLocalFragment = new IconSelectLocalFragment();
        Bundle bundle = new Bundle();
        // Only the network fragment gets arguments; the local fragment is created without any.
        bundle.putString(IconSelectNetFragment.IconNetFragmentParamsTag, mAppInfoPackageName);
        mIconSelectNetFragment.setArguments(bundle);

        // Both fragments go into fl_body in one transaction and are all shown until SwitchTo hides
        // one. The SwitchTo transaction is queued after this commit, so its hide applies after the
        // adds.
        fragmentTransaction.add(R.id.fl_body, mIconSelectNetFragment, "mIconSelectNetFragment");
        fragmentTransaction.add(R.id.fl_body, mIconSelectLocalFragment, "mIconSelectLocalFragment");
        fragmentTransaction.commit();

        // SwitchTo(0) hides the network list and shows the local one; setCurrentTab moves the tab
        // indicator to match.
        SwitchTo(defaultFragmentIndex);
        mCommonTabLayout.setCurrentTab(defaultFragmentIndex);
    }

    /**
     * Hides one fragment and shows the other. For example, position 1 hides the local list and
     * shows the network list. Any position other than 0 or 1 leaves both as they are.
     * commitAllowingStateLoss keeps a tab tap after the state was saved from throwing, at the cost
     * that this visibility change may not survive a restore.
     */
    private void SwitchTo(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (position) {
            case 0:
                fragmentTransaction.hide(mIconSelectNetFragment);
                fragmentTransaction.show(mIconSelectLocalFragment);
                fragmentTransaction.commitAllowingStateLoss();
                break;

            case 1:
                fragmentTransaction.hide(mIconSelectLocalFragment);
                fragmentTransaction.show(mIconSelectNetFragment);
                fragmentTransaction.commitAllowingStateLoss();
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        // Called through the view binder when the back bar is tapped.
        finish();
    }


}
