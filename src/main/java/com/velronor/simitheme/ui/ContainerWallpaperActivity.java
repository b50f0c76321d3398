/*
 * Lets the user pick a home-screen wallpaper, either from the local album or from an online list,
 * and confirm it. The chosen image is kept in the static AppConstant.Select_WallPaper_Photo, which
 * other screens share. onResume reads that value each time the screen comes to the front and shows
 * either the picture or the placeholder. An online choice returns through onActivityResult with
 * request code 0. It is then written to the theme config, downloaded into the wallpaper folder,
 * and scaled to screen size on a background thread before the display is redrawn. Confirming saves
 * the wallpaper and closes the screen, while the top-bar back button clears the choice first.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;

import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.common.utils.FileDownloadUtils;
import com.velronor.simitheme.common.utils.FileIOUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.PropertyXmlUtils;
import com.velronor.simitheme.common.utils.RxFileUtils;
import com.velronor.simitheme.common.utils.ScreenUtils;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.common.utils.Utils;
import com.velronor.simitheme.ui.bean.ThemeProperty;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContainerWallpaperActivity extends BaseActivity {
    /**
     * Extra key under which onActivityResult reads the chosen BgOrFramesBean.
     */
    public static final String Wallpaper_Select_Photo = "Wallpaper_Select_Photo";

    @Bind(R.id.iv_wallpaper_select)
    ImageView ivWallpaperSelect;
    @Bind(R.id.rl_wallpaper_default)
    RelativeLayout rlWallpaperDefault;

    private String TAG = ContainerWallpaperActivity.class.getName();

    public static Intent newIntent(Context context) {
        return new Intent(context, ContainerWallpaperActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_contain_wallpaper;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtils.logd("-- 壁纸：" + AppConstant.Select_WallPaper_Photo);
        // An empty path hides the picture and shows the default layout instead.
        if (!TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo)) {
            rlWallpaperDefault.setVisibility(View.GONE);
            ConstantUtils.loadIconBg(AppConstant.Select_WallPaper_Photo, ivWallpaperSelect);

            // A path containing "aTemp" is copied into the wallpaper folder under the home
            // wallpaper name and recorded in the theme config.
            if (AppConstant.Select_WallPaper_Photo.contains("aTemp")) {
                File tempDstFile = new File(AppConstant.BaseThemesWallpaperFolder, AppConstant.BaseThemesHomeWallpaperName);
                // The old file is deleted first so the copy writes a fresh file in its place.
                RxFileUtils.deleteFile(tempDstFile);
                RxFileUtils.copyFile(new File(AppConstant.Select_WallPaper_Photo), tempDstFile, true);

                ThemeProperty themeProperty = new ThemeProperty().setWallpaperFullPath(AppConstant.Select_WallPaper_Photo);
                PropertyXmlUtils.WriteThemeConfig(themeProperty);
            }
        } else {
            rlWallpaperDefault.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rl_wallpaper_bar_check)
    public void onCheckClick() {
        // With no choice the screen stays open and only shows a toast.
        if (TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo)) {
            ToastUtils.showToast("请选择!");
        } else {
            ThemeUtils.saveWallpaper();

            finish();
        }
    }

    @OnClick(R.id.rl_wallpaper_bar_back)
    public void onBackClick() {
        // Clearing the shared path means the next visit starts with the placeholder.
        AppConstant.Select_WallPaper_Photo = "";
        finish();
    }

    @OnClick({R.id.rl_wallpaper_select_local, R.id.rl_wallpaper_default})
    public void onLocalSelectClick() {
        // No result is awaited here; onResume reads the shared path when this screen returns to
        // the front.
        startAct(LocalAlbumActivity.newIntent(mContext, true));
    }

    @OnClick(R.id.rl_wallpaper_select_net)
    public void onNetSelectClick() {
        // Request code 0 matches the check in onActivityResult.
        startActivityForResult(WallpaperActivity.newIntent(mContext), 0);
    }

    @OnClick(R.id.iv_wallpaper_select)
    public void onSelectWallpaperClick() {
        // With a picture chosen, tapping opens it full screen and passes this class's simple name
        // as the flag; otherwise it opens the local album.
        if (!TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo)) {
            Bundle bundle = new Bundle();
            bundle.putString(FullScreenPhotoActivity.Full_Bundle_flag, ContainerWallpaperActivity.class.getSimpleName());

            startAct(FullScreenPhotoActivity.newIntent(mContext, bundle));
            overridePending();
        } else {
            startAct(LocalAlbumActivity.newIntent(mContext, true));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when no result was set, skips the whole download.
        if (requestCode == 0 && data != null) {
            openLoadDialog();

            // The extra is cast to BgOrFramesBean, so the result must carry one under this key.
            WallpaperResBean.BgOrFramesBean bgOrFramesBean = (WallpaperResBean.BgOrFramesBean) data.getSerializableExtra(Wallpaper_Select_Photo);
            ThemeProperty themeProperty = new ThemeProperty().setWallpaperFullPath(bgOrFramesBean.getImgFileUrl());
            PropertyXmlUtils.WriteThemeConfig(themeProperty);

            // On failure the shared path is cleared. On success the file is scaled, onResume
            // redraws from the shared path, and the dialog closes.
            FileDownloadUtils.downHomeWallpaperFile(bgOrFramesBean.getImgFileDownUrl(), new FileDownloadCallback() {

                @Override
                public void onFailure() {
                    super.onFailure();
                    LogUtils.logd("-- 失败");
                    dismissLoadDialog();
                    AppConstant.Select_WallPaper_Photo = "";
                }

                @Override
                public void onDone() {
                    super.onDone();
                    LogUtils.logd("-- 成功");
                    operateImage();
                    onResume();
                    dismissLoadDialog();
                }
            });
            // This is set right after the download starts, and onActivityResult runs before
            // onResume, so the thumbnail shows while the download is still running.
            AppConstant.Select_WallPaper_Photo = bgOrFramesBean.getImgFileThumUrl();
        }
    }


    /**
     * Rewrites the home wallpaper file in place at the exact screen size. It decodes the file,
     * stretches it to screen width by height without keeping the aspect ratio, and re-encodes it
     * as JPEG at quality 100. For example, a 2000x1000 image on a 1080x1920 screen becomes
     * 1080x1920. It returns true only if the write reports success; an IOException yields false.
     */
    private boolean cropImage() {
        String imagePath = AppConstant.BaseThemesWallpaperFolder + File.separator + AppConstant.BaseThemesHomeWallpaperName;

        File file = new File(imagePath);
        boolean saved = false;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);

            BitmapFactory.Options tmpOptions = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, tmpOptions);
            // The input stream is closed before the same path is written again.
            fileInputStream.close();

            int screenWidth = ScreenUtils.getScreenWidth(Utils.getContext());
            int screenHeight = ScreenUtils.getScreenHeight(Utils.getContext());
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);

            //将bitmap转化为inputStream
            ByteArrayOutputStream byos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byos);
            InputStream is = new ByteArrayInputStream(byos.toByteArray());

            saved = FileIOUtils.writeFileFromIS(imagePath, is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saved;
    }

    private void operateImage() {
        // Runs cropImage on the IO scheduler and delivers the result on the main thread.
        // Exceptions other than IOException, such as a file that does not decode, are logged.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(cropImage());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logd("cropImage: " + e);
                    }

                    @Override
                    public void onNext(Boolean saved) {
                        LogUtils.logd("cropImage:" + saved);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The system back key finishes the screen and then confirms like the check bar: it saves
        // if a choice exists and shows a toast otherwise.
        super.onBackPressed();
        onCheckClick();
    }
}
