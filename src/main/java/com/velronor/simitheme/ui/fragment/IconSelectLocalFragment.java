package com.velronor.simitheme.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseFragment;
import com.velronor.simitheme.ui.LocalAlbumActivity;

/**
 * The local tab of the icon picker: lists the device's albums. A tap opens the album for a
 * 192 x 192 icon crop, whose result LocalPhotoItemActivity posts before closing the picker.
 */
public class IconSelectLocalFragment extends BaseFragment {

    @Bind(R.id.recycle_icon_local_list)
    RecyclerView recycleIconLocalList;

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
        // 图标模式 192 x 192 裁剪
        LocalAlbumActivity.showAlbumList(mActivity, recycleIconLocalList, false, false);
    }
}
