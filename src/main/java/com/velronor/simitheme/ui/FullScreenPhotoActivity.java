/*
 * Shows one or more images full screen in a swipeable pager, with a current/total number
 * indicator. A caller builds the intent through newIntent, passing a bundle whose Full_Bundle_flag
 * string names the launching screen. initView reads that flag to collect the image paths: the
 * single selected wallpaper, or every non-empty lock photo from the shared lock list. Each page is
 * a zoomable PhotoView filled by Glide, tapping any image closes the screen, and a page-change
 * listener keeps the number in step with the pager.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.Utils;
import com.velronor.simitheme.ui.bean.LockBean;

import java.util.ArrayList;
import java.util.List;

public class FullScreenPhotoActivity extends BaseActivity {

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tv_full_indicate_num)
    TextView tvFullIndicateNum;
    @Bind(R.id.tv_full_indicate_count)
    TextView tvFullIndicateCount;
    @Bind(R.id.ll_full_indicate)
    LinearLayout llFullIndicate;

    private int selectPosition = 0;
    public static final String Full_Bundle_Position_flag = "Full_Bundle_flag";
    /**
     * 当前类标识
     */
    public static final String Full_Bundle_flag = "Full_Bundle_flag";

    /**
     * The bundle's extras are copied into the intent; initView reads Full_Bundle_flag from them to
     * decide which images to show, so the bundle should carry that key.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FullScreenPhotoActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_full_screen_photo;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The flag is compared against simple class names; any other value, or no value, leaves
        // the list empty, so the pager has no pages and the indicator is hidden.
        String classFlag = getIntent().getExtras().getString(Full_Bundle_flag);
        final List<String> urls = new ArrayList<>();
        if (TextUtils.equals(classFlag, ContainerWallpaperActivity.class.getSimpleName())) {
            urls.add(AppConstant.Select_WallPaper_Photo);
        } else if (TextUtils.equals(classFlag, LockActivity.class.getSimpleName())) {
            // Lock entries without a selected photo are skipped, so the page count can be smaller
            // than the lock list; for example three entries with one empty path give two pages.
            List<LockBean> lockBeanList = AppConstant.CurrentLockBeanList;
            for (LockBean lockBean : lockBeanList) {
                if (!TextUtils.isEmpty(lockBean.getSelectLockPhoto())) {
                    urls.add(lockBean.getSelectLockPhoto());
                }
            }
        }
        LogUtils.logd("--- urls:" + urls);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the PhotoView itself, returned from instantiateItem, so an
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                // A fresh PhotoView is built for every page the pager instantiates; enable() turns
                // on its zoom gestures.
                PhotoView photoView = new PhotoView(FullScreenPhotoActivity.this);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Memory caching is skipped and nothing is written to disk, so each time a page is
                // re-created its image is loaded again from the path; the default wallpaper
                // drawable shows while loading and on failure.
                RequestOptions wallpaperOptions = new RequestOptions()
                        .centerCrop().placeholder(R.drawable.icon_wallpaper_item_default)
                        .error(R.drawable.icon_wallpaper_item_default)
                        .priority(Priority.HIGH).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                // The loaded image fades in over 500 ms.
                Glide.with(Utils.getContext())
                        .load(urls.get(position))
                        .apply(wallpaperOptions)
                        .transition(new DrawableTransitionOptions().crossFade(500))
                        .into(photoView);
                // The view must be added to the container before it is returned, because the pager
                // only keeps the returned object and relies on it being attached.
                container.addView(photoView);
                // Any tap on the image closes the screen, after which the base class's
                // overridePending is called.
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePending();
                    }
                });
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView from instantiateItem when the pager drops a page outside its
                // kept range.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first page displays 1 and the third displays 3.
                tvFullIndicateNum.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is not called for the page shown at start, so the first number is set here
        // by hand.
        tvFullIndicateNum.setText("1");
        // The indicator appears only for two or more images, e.g. "1" and "4" for four photos;
        // with one or none it is hidden and the count text is left unset.
        if (urls.size() > 1) {
            llFullIndicate.setVisibility(View.VISIBLE);
            tvFullIndicateCount.setText("" + urls.size());
        } else {
            llFullIndicate.setVisibility(View.GONE);
        }
    }
}
