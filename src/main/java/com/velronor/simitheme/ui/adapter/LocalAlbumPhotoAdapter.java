/*
 * Lists local photo albums, each cell showing the album's name and its cover image.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.photo.Album;

import java.util.List;

public class LocalAlbumPhotoAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {


    public LocalAlbumPhotoAdapter(@Nullable List<Album> data) {
        super(R.layout.item_photo_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Album item) {
        // Taps on the album cell are delivered as item-child clicks.
        helper.addOnClickListener(R.id.rl_item_album);
        helper.setText(R.id.tv_item_album_title, item.name);
        ImageView albumView = helper.getView(R.id.iv_item_album_pic);
        // The cover goes through the same frame-image loader that LocalPhotoItemAdapter uses for
        // single photos.
        ConstantUtils.loadFrameImg(item.cover, albumView);
    }


}
