package com.velronor.simitheme.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseFragment;
import com.velronor.simitheme.ui.LocalAlbumActivity;
import com.velronor.simitheme.ui.LocalPhotoItemActivity;
import com.velronor.simitheme.ui.adapter.LocalAlbumPhotoAdapter;
import com.velronor.simitheme.ui.bean.photo.Album;

import java.util.List;

import rx.Subscriber;

/**
 * The local tab of the icon picker: lists the device's albums. A tap opens the album for a
 * 192 x 192 icon crop, whose result LocalPhotoItemActivity posts before closing the picker.
 */
public class IconSelectLocalFragment extends BaseFragment {

    @Bind(R.id.recycle_icon_local_list)
    RecyclerView recycleIconLocalList;

    private LocalAlbumPhotoAdapter mLocalAlbumPhotoAdapter;

    public IconSelectLocalFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_icon_select_local;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        recycleIconLocalList.setHasFixedSize(true);
        recycleIconLocalList.setLayoutManager(new LinearLayoutManager(mActivity));
        LocalAlbumActivity.getAlbumListData(mActivity).subscribe(new Subscriber<List<Album>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<Album> albums) {
                mLocalAlbumPhotoAdapter = new LocalAlbumPhotoAdapter(albums);
                mLocalAlbumPhotoAdapter.bindToRecyclerView(recycleIconLocalList);
                recycleIconLocalList.setAdapter(mLocalAlbumPhotoAdapter);
                if (albums.size() < 1) {
                    mLocalAlbumPhotoAdapter.setEmptyView(R.layout.view_empty_data);
                }
                mLocalAlbumPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Album album = (Album) adapter.getItem(position);
                        // 图标模式 192 x 192 裁剪
                        startActivity(LocalPhotoItemActivity.newIntent(mActivity, album.name, false, false));
                    }
                });
            }
        });
    }
}
