/*
 * Shows the images of one media-store album in a four-column grid and sends the tapped image to
 * UCrop for cropping. onCreate reads the album name and two flags from the Intent built by
 * newIntent, styles the window, then loadPhotos queries the media store on an IO thread and builds
 * the adapter on the main thread. The crop result returns in onActivityResult, where the two flags
 * decide whether the path fills the wallpaper or lock slot in AppConstant or is posted as a
 * SelectPhotoMsgEvent. After that, the calling picker screen and this one are both finished.
 * takeSuccess routes a TakePhoto result the same way.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.app.AppManager;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.ScreenUtils;
import com.velronor.simitheme.ui.adapter.LocalPhotoItemAdapter;
import com.velronor.simitheme.ui.bean.photo.Image;
import com.velronor.simitheme.ui.event.SelectPhotoMsgEvent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述: <br>
 * 基于图片裁剪
 */
public class LocalPhotoItemActivity extends TakePhotoActivity
{
    /**
     * Extra keys shared by newIntent and onCreate; both sides must use these same constants.
     */
    private static final String Photo_Select_Album_Tag = "Photo_Select_Album_Tag";
    private static final String Photo_Select_IsTake_Tag = "Photo_Select_IsTake_Tag";
    private static final String Photo_Select_IsWallpaper_Tag = "Photo_Select_IsWallpaper_Tag";
    // 裁剪尺寸 1080 x 1920
    private static final int CropWidth = 1080;
    private static final int CropHeight = 1920;
    /**
     * Album display name, used both as the title text and as the BUCKET_DISPLAY_NAME filter in
     * initPhotos.
     */
    private String mSelectAlbum;
    private Context mContext;
    /**
     * Null until the first query result reaches the main thread; initListen dereferences it, so it
     * must only run after this is set.
     */
    private LocalPhotoItemAdapter mLocalPhotoItemAdapter;
    @Bind(R.id.tv_photo_title)
    TextView tvPhotoTitle;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.recycle_photo_list)
    RecyclerView recyclePhotoList;
    @Bind(R.id.rl_local_photo_contain)
    RelativeLayout rlLocalPhotoContain;
    /**
     * True picks a screen-shaped crop and stores the result in AppConstant; false picks a 192 x
     * 192 square posted over EventBus. onCreate overwrites it from the Intent, defaulting to true
     * when the extra is absent.
     */
    private boolean isTakePhoto = true;
    /**
     * Read only when isTakePhoto is true: true fills Select_WallPaper_Photo, false fills
     * Select_Lock_Photo.
     */
    private boolean isWallpaper = true;
    /**
     * Column order matters: initPhotos reads id, name and path through projection[0], [1] and [2].
     */
    private final String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA};

    /**
     * Filled on the IO thread by initPhotos and returned as the list handed to the adapter.
     */
    private List<Image> images;

    public static Intent newIntent(Context context, String album, boolean isTake, boolean isWallpaper)
    {
        Intent intent = new Intent(context, LocalPhotoItemActivity.class);
        intent.putExtra(Photo_Select_Album_Tag, album);
        intent.putExtra(Photo_Select_IsTake_Tag, isTake);
        intent.putExtra(Photo_Select_IsWallpaper_Tag, isWallpaper);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this runs first;
        // requestWindowFeature after content is set throws.
        doBeforeSetcontentView();
        setContentView(R.layout.act_local_photo);
        // The @Bind fields stay null until this call, so no view is touched before it.
        ButterKnife.bind(this);
        mContext = this;
        // selectColorBg values 1 to 3 pick a theme colour; any other value keeps the layout's own
        // background.
        if (AppConstant.selectColorBg == 1)
        {
            rlLocalPhotoContain.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pastel_red));
        } else if (AppConstant.selectColorBg == 2)
        {
            rlLocalPhotoContain.setBackgroundColor(ContextCompat.getColor(mContext, R.color.shamrock));
        } else if (AppConstant.selectColorBg == 3)
        {
            rlLocalPhotoContain.setBackgroundColor(ContextCompat.getColor(mContext, R.color.picton_blue));
        }
        recyclePhotoList.setHasFixedSize(true);
        recyclePhotoList.setLayoutManager(new GridLayoutManager(mContext, 4));
        Intent intent = getIntent();
        mSelectAlbum = intent.getStringExtra(LocalPhotoItemActivity.Photo_Select_Album_Tag);
        isTakePhoto = intent.getBooleanExtra(LocalPhotoItemActivity.Photo_Select_IsTake_Tag, true);
        isWallpaper = intent.getBooleanExtra(LocalPhotoItemActivity.Photo_Select_IsWallpaper_Tag, true);
        tvPhotoTitle.setText(mSelectAlbum);
        // The grid stays empty until the background query delivers, because the adapter is only
        // created then.
        loadPhotos();
    }

    private void doBeforeSetcontentView()
    {
        AppManager.getAppManager().addActivity(this);
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 初始化状态栏
        setStatusTrans();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 标题栏完全透明
     */
    protected void setStatusTrans()
    {
        // 5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            // 清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 布局延伸到状态栏
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 需要设置这个才能设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            // On Marshmallow and up, setStatusColor replaces the whole visibility value set just
            // above with LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR.
            setStatusColor();
        }
    }

    /**
     * 设置状态栏字体图标颜色
     */
    protected void setStatusColor()
    {
        // Below Marshmallow the light-status-bar flag does not exist, so the status icons keep the
        // system colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // 黑色字体
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick()
    {
        // Leaves the grid without writing any AppConstant slot or posting an event.
        finish();
    }

    private void initListen()
    {
        // A child-click listener, so only child views the adapter registers for clicks start
        // cropping, not a tap anywhere on the cell.
        mLocalPhotoItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // position indexes the adapter's data, which is the list built by initPhotos.
                Image image = (Image) adapter.getItem(position);
                initCropSize(image);
            }
        });
    }

    /**
     * 初始化 裁剪尺寸
     */
    private void initCropSize(Image image)
    {
        File downDir = new File(AppConstant.BaseSystemTempFolderPath);
        // Each crop gets a fresh file named by System.currentTimeMillis() under aTemp inside the
        // temp folder, so earlier crops are never overwritten.
        File file = new File(downDir, "/aTemp/" + System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists())
        {
            file.getParentFile().mkdirs();
        }
        Uri destinationUri = Uri.fromFile(file);
        UCrop uCrop = UCrop.of(Uri.fromFile(new File(image.path)), destinationUri);
        // The calls below pass (screen width, screen height), e.g. 1080:1920 on a 1080 x 1920
        // portrait screen, and cap the output at that size.
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        if (isTakePhoto)
        {
            uCrop.withAspectRatio(screenWidth, screenHeight).withMaxResultSize(screenWidth, screenHeight);
        } else
        {
            // Icon mode: a square 1:1 crop capped at 192 x 192 pixels, whatever the screen size.
            uCrop.withAspectRatio(192, 192).withMaxResultSize(192, 192);
        }
        UCrop.Options options = new UCrop.Options();
        // 设置底部控件隐藏
        options.setHideBottomControls(true);
        // 设置比例
        options.setFreeStyleCropEnabled(false);
        // 设置图片压缩质量
        options.setCompressionQuality(100);
        // 设置导航条颜色
        if (AppConstant.selectColorBg == 1)
        {
            // Same 1-to-3 colour mapping as onCreate, so the crop screen matches this one; any
            // other value keeps UCrop's default bar colours.
            options.setStatusBarColor(ContextCompat.getColor(mContext, R.color.pastel_red));
            options.setToolbarColor(ContextCompat.getColor(mContext, R.color.pastel_red));
        } else if (AppConstant.selectColorBg == 2)
        {
            options.setStatusBarColor(ContextCompat.getColor(mContext, R.color.shamrock));
            options.setToolbarColor(ContextCompat.getColor(mContext, R.color.shamrock));
        } else if (AppConstant.selectColorBg == 3)
        {
            options.setStatusBarColor(ContextCompat.getColor(mContext, R.color.picton_blue));
            options.setToolbarColor(ContextCompat.getColor(mContext, R.color.picton_blue));
        }
        // 配置
        uCrop.withOptions(options);
        // 开始任务
        uCrop.start(LocalPhotoItemActivity.this);
    }

    private void loadPhotos()
    {
        // initPhotos runs on the io scheduler because the media query and file checks block;
        // onNext switches to the main thread before touching the RecyclerView.
        Observable.create(new Observable.OnSubscribe<List<Image>>()
        {
            @Override
            public void call(Subscriber<? super List<Image>> subscriber)
            {
                // Only onNext is emitted, never onCompleted; an exception thrown by initPhotos
                // ends up in onError, where it is only logged and the grid stays empty.
                subscriber.onNext(initPhotos());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<Image>>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        LogUtils.logd("-- loadPhotos: " + e);
                    }

                    @Override
                    public void onNext(List<Image> photos)
                    {
                        // A fresh adapter per delivery; initListen has to follow because it uses
                        // mLocalPhotoItemAdapter.
                        mLocalPhotoItemAdapter = new LocalPhotoItemAdapter(photos);
                        recyclePhotoList.setAdapter(mLocalPhotoItemAdapter);
                        initListen();
                    }
                });
    }

    private List<Image> initPhotos()
    {
        images = new ArrayList<>();
        // Lowers the priority of the io worker thread that runs this scan.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        HashSet<Long> selectedImages = new HashSet<Long>();
        if (images != null)
        {
            final int l = images.size();
            for (int i = 0; i < l; i++)
            {
                Image image = images.get(i);
                File file = new File(image.path);
                if (file.exists() && image.isSelected)
                {
                    selectedImages.add(image.id);
                }
            }
        }
        // 指定查询条件
        final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{mSelectAlbum},
                MediaStore.Images.Media.DATE_ADDED);
        // 防止 cursor为null 导致 cursor.getCount 出现空指针
        if (cursor != null)
        {
            // Sized to the row count; rows whose file is gone are skipped, so the list can end up
            // shorter than the cursor.
            List<Image> temp = new ArrayList<>(cursor.getCount());
            // DATE_ADDED sorts ascending, so walking from moveToLast with moveToPrevious lists the
            // newest images first.
            if (cursor.moveToLast())
            {
                do
                {
                    // Thread.interrupted also clears the flag; on interrupt the cursor is closed
                    // and images is returned, which at this point is still the empty list from the
                    // start, not temp.
                    if (Thread.interrupted())
                    {
                        cursor.close();
                        return images;
                    }
                    final long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    final String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    final String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    File file = new File(path);
                    // Media-store rows can point to deleted files; exists() drops those, and each
                    // kept image starts unselected.
                    if (file.exists())
                    {
                        Image image = new Image(id, name, path, false);
                        temp.add(image);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            if (images == null)
            {
                images = new ArrayList<>();
            }
            // Clearing before addAll makes the returned list hold exactly this query's existing
            // files, newest first.
            images.clear();
            images.addAll(temp);
        }
        // With a null cursor this returns the empty list created at the start.
        return images;
    }

    /**
     * Cancel and failure only defer to TakePhotoActivity; no AppConstant slot or event is written.
     */
    @Override
    public void takeCancel()
    {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg)
    {
        super.takeFail(result, msg);
    }

    /**
     * 选取成功
     *
     * @param result TResult
     */
    @Override
    public void takeSuccess(TResult result)
    {
        // Same routing as the crop branch in onActivityResult, except the path is not passed to
        // addATempFile.
        super.takeSuccess(result);
        if (isTakePhoto)
        {
            if (isWallpaper)
            {
                AppConstant.Select_WallPaper_Photo = result.getImage().getPath();
            } else
            {
                AppConstant.Select_Lock_Photo = result.getImage().getPath();
            }
            // Finishes the album list through its static instance as well, so both picking screens
            // close together.
            LocalAlbumActivity.instance.finish();
        } else
        {
            EventBus.getDefault().post(new SelectPhotoMsgEvent().setSelectPhoto(result.getImage().getPath()));
            // In icon mode the icon selection screen is closed through its static instance
            // instead.
            IconSelectActivity.instance.finish();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // UCrop.start launches with REQUEST_CROP, so this matches the crop screen's result;
        // cancelling returns a non-OK code and leaves the grid open.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP)
        {
            final Uri resultUri = UCrop.getOutput(data);
            String path = resultUri.getPath();
            // The output lies under the aTemp folder created in initCropSize and is handed to
            // AppConstant.addATempFile.
            AppConstant.addATempFile(path);
            if (isTakePhoto)
            {
                if (isWallpaper)
                {
                    AppConstant.Select_WallPaper_Photo = path;
                } else
                {
                    AppConstant.Select_Lock_Photo = path;
                }
                LocalAlbumActivity.instance.finish();
            } else
            {
                EventBus.getDefault().post(new SelectPhotoMsgEvent().setSelectPhoto(path));
                IconSelectActivity.instance.finish();
            }
            finish();
        }
        // RESULT_ERROR differs from RESULT_OK, so at most one of the two branches runs; the error
        // is only logged and the grid stays open.
        if (resultCode == UCrop.RESULT_ERROR)
        {
            final Throwable cropError = UCrop.getError(data);
            LogUtils.logd("-- 裁切错误:" + cropError.getMessage());
        }
    }
}
