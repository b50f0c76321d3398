/*
 * Shows the preview images of one MineBean in a swipeable pager and lets the user jump to an
 * external theme manager. A caller builds the intent with newIntent, putting the bean under
 * Mine_Detail_Bundle_Flag. initView reads the bean back, sortFile turns its preview files into an
 * ordered path list, and a PagerAdapter creates one zoomable image page per path. The bean must be
 * read before sortFile runs, since sortFile uses it directly.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.AppUtils;
import com.velronor.simitheme.common.utils.Utils;
import com.velronor.simitheme.ui.bean.MineBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineDetailActivity extends BaseActivity {


    /**
     * Extras key under which the caller must store a serializable MineBean; initView casts
     * whatever it finds there.
     */
    public static final String Mine_Detail_Bundle_Flag = "Mine_Detail_Bundle_Flag";
    @Bind(R.id.pager_mine)
    ViewPager pagerMine;
    @Bind(R.id.rl_mine_entry)
    RelativeLayout rlMineEntry;


    /**
     * The bundle goes into the intent's extras as given, so it must already hold the bean under
     * Mine_Detail_Bundle_Flag.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent i = new Intent(context, MineDetailActivity.class);
        i.putExtras(bundle);
        return i;
    }

    private MineBean mMineBean;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        mMineBean = (MineBean) bundle.getSerializable(Mine_Detail_Bundle_Flag);

        // Declared final so the anonymous adapter below can capture it; the page count is this
        // list's size.
        final List<String> pathList = sortFile();

        pagerMine.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return pathList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView imageView = new PhotoView(MineDetailActivity.this);
                imageView.enable();
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.icon_wallpaper_item_default)
                        .error(R.drawable.icon_wallpaper_item_default)
                        .priority(Priority.HIGH);

                // The load uses the context from Utils.getContext() rather than the activity. The
                // default wallpaper icon shows while loading and on failure, and the loaded image
                // fades in over 500 ms.
                Glide.with(Utils.getContext())
                        .load(pathList.get(position))
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(500))
                        .into(imageView);

                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

    }

    // Orders the previews as unlock screen, widget, icons
    private List<String> sortFile() {

        // Each of the three loops takes only the first file with the wanted name, and files with
        // any other name are dropped. The insert index is clamped to the current size so a missing
        // preview leaves no gap. With no unlock file, the widget goes to min(1, 0) = 0 and the
        // icons to min(2, 1) = 1; with all three present they land at 0, 1 and 2.
        List<File> previewList = mMineBean.getPreviewList();

        List<String> pathList = new ArrayList<>();

        for (File f : previewList) {
            if (TextUtils.equals(f.getName(), AppConstant.BaseThemesPreviewUnlockName)) {
                pathList.add(0, f.getAbsolutePath());
                break;
            }
        }

        for (File f : previewList) {
            if (TextUtils.equals(f.getName(), AppConstant.BaseThemesPreviewWidgetName)) {
                pathList.add(Math.min(1, pathList.size()), f.getAbsolutePath());
                break;
            }
        }


        for (File f : previewList) {
            if (TextUtils.equals(f.getName(), AppConstant.BaseThemesPreviewIconsName)) {
                pathList.add(Math.min(2, pathList.size()), f.getAbsolutePath());
                break;
            }
        }

        return pathList;
    }


    @OnClick(R.id.rl_mine_entry)
    public void onEntryClick() {
        // Launches the fixed theme-manager package and closes this screen only when that package
        // is installed; otherwise the click does nothing.
        if (AppUtils.isAppInstalled(this, "com.huawei.android.thememanager")) {
            Intent LaunchIntent = getPackageManager()
                    .getLaunchIntentForPackage("com.huawei.android.thememanager");
            startActivity(LaunchIntent);
            finish();
        }
    }
}
