package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.ui.adapter.LocalAlbumPhotoAdapter;
import com.velronor.simitheme.ui.bean.photo.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能描述: <br>
 * 本地相册列表，选中相册后进入 LocalPhotoItemActivity 按屏幕尺寸裁剪，结果给壁纸或锁屏
 */
public class LocalAlbumActivity extends BaseActivity {

    private static final String Album_IsWallpaper_Tag = "Album_IsWallpaper_Tag";

    /**
     * Set in initView to the latest instance. LocalPhotoItemActivity finishes it through this field
     * once a crop is done.
     */
    public static LocalAlbumActivity instance = null;

    @Bind(R.id.recycle_album_list)
    RecyclerView recycleAlbumList;

    private boolean isWallpaper = true;

    /**
     * isWallpaper true sends the crop to the wallpaper, false to the lock screen.
     */
    public static Intent newIntent(Context context, boolean isWallpaper) {
        Intent intent = new Intent(context, LocalAlbumActivity.class);
        intent.putExtra(Album_IsWallpaper_Tag, isWallpaper);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_local_album;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        instance = this;
        isWallpaper = getIntent().getBooleanExtra(Album_IsWallpaper_Tag, true);
        // 按屏幕尺寸裁剪
        showAlbumList(mContext, recycleAlbumList, true, isWallpaper);
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Fills the list with the device's albums, also for the icon picker's local tab. A tap opens
     * the album in LocalPhotoItemActivity with the given crop (isTake) and target (isWallpaper).
     */
    public static void showAlbumList(final Context context, final RecyclerView albumList,
                                     final boolean isTake, final boolean isWallpaper) {
        albumList.setHasFixedSize(true);
        albumList.setLayoutManager(new LinearLayoutManager(context));
        getAlbumListData(context).subscribe(new Subscriber<List<Album>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<Album> albums) {
                LocalAlbumPhotoAdapter adapter = new LocalAlbumPhotoAdapter(albums);
                adapter.bindToRecyclerView(albumList);
                albumList.setAdapter(adapter);
                if (albums.size() < 1) {
                    adapter.setEmptyView(R.layout.view_empty_data);
                }
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Album album = (Album) adapter.getItem(position);
                        context.startActivity(LocalPhotoItemActivity.newIntent(context, album.name, isTake, isWallpaper));
                    }
                });
            }
        });
    }

    /**
     * 获取本地相册列表
     *
     * @return observable, one list on the main thread
     */
    private static Observable<List<Album>> getAlbumListData(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<Album>>() {
            @Override
            public void call(Subscriber<? super List<Album>> subscriber) {
                subscriber.onNext(getAlbumList(context));
            }
        }).compose(RxSchedulers.<List<Album>>io_main());
    }

    /**
     * Runs on the io thread. One album per BUCKET_DISPLAY_NAME, newest album first; the cover is
     * the album's newest image. Rows whose file is gone are skipped, as LocalPhotoItemActivity
     * skips them. A null cursor gives an empty list.
     */
    private static List<Album> getAlbumList(Context context) {
        String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        LinkedHashMap<String, Album> albumMap = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED);
        if (cursor != null) {
            // Ascending DATE_ADDED, so walking back from the last row meets the newest image first.
            if (cursor.moveToLast()) {
                do {
                    String bucket = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                    if (TextUtils.isEmpty(bucket) || TextUtils.isEmpty(path) || albumMap.containsKey(bucket)
                            || !new File(path).exists()) {
                        continue;
                    }
                    Album album = new Album();
                    album.name = bucket;
                    album.cover = path;
                    albumMap.put(bucket, album);
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        }
        return new ArrayList<>(albumMap.values());
    }
}
