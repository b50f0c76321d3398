/*
 * Renders a preview page. initView puts the chosen wallpaper and lock-time images from AppConstant
 * into their views, and taps on the container post a ClickEvent. takeScreen saves the container as
 * an image under AppConstant.BaseThemesPreviewUnlockName. The bound fields below are filled by the
 * view binder before initView reads them.
 */
package com.velronor.simitheme.ui.fragment;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseFragment;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.ScreenUtils;
import com.velronor.simitheme.ui.event.ClickEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressWarnings("all")
public class PreviewFirstFragment extends BaseFragment {

    public static PreviewFirstFragment newInstance() {
        return new PreviewFirstFragment();
    }

    public PreviewFirstFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_preview_first;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // TextUtils.isEmpty covers both null and empty, and either leaves the layout's own image
        // in place.
        if (!TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo)) {
            ConstantUtils.loadBorderImg(AppConstant.Select_WallPaper_Photo, ivPreviewWallpaperBg);
        }
        // The lock-time image goes through loadWallpaperBg rather than loadBorderImg.
        if (!TextUtils.isEmpty(AppConstant.Select_Lock_Time_Photo)) {
            ConstantUtils.loadWallpaperBg(AppConstant.Select_Lock_Time_Photo, ivPreviewFirstWallpaperLockTime);
        }
    }

    @Bind(R.id.ll_preview_first_contain)
    RelativeLayout llPreviewFirstContain;

    @Bind(R.id.iv_preview_first_wallpaper_bg)
    ImageView ivPreviewWallpaperBg;

    @Bind(R.id.rl_preview_first_wallpaper_default)
    RelativeLayout rlPreviewFirstWallpaperDefault;

    @Bind(R.id.iv_preview_first_wallpaper_lock_time)
    ImageView ivPreviewFirstWallpaperLockTime;

    @OnClick(R.id.ll_preview_first_contain)
    public void onContainClick() {
        // The event carries no data; listeners react to the click itself.
        EventBus.getDefault().post(new ClickEvent());
    }


    /**
     * Captures llPreviewFirstContain with ScreenUtils.screenShot and logs the returned string.
     * With no subscribeOn, the capture runs on the thread that calls takeScreen; observeOn only
     * moves the onNext and onError logging to an IO thread.
     */
    public void takeScreen() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(ScreenUtils.screenShot(AppConstant.BaseThemesPreviewUnlockName, llPreviewFirstContain, getActivity(), false));
            }
        }).observeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    // The source never signals completion, so only onNext or onError runs.
                    @Override
                    public void onCompleted() {

                    }

                    // An exception thrown by the capture arrives here and is only logged.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logd("-- 截图: " + e);
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils.logd("-- 截图:" + s);
                    }
                });
    }
}
