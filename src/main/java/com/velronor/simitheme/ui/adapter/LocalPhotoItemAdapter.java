/*
 * Lists the photos of one album as image-only cells, loading each photo from its path.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.photo.Image;

import java.util.List;

public class LocalPhotoItemAdapter extends BaseQuickAdapter<Image, BaseViewHolder> {

    public LocalPhotoItemAdapter(@Nullable List<Image> data) {
        super(R.layout.item_photo_album_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Image item) {
        // The click target shares the rl_item_album id with the album adapter, though the cell
        // layout differs.
        helper.addOnClickListener(R.id.rl_item_album);
        ImageView imgView = helper.getView(R.id.iv_item_photo_pic);
        ConstantUtils.loadFrameImg(item.path, imgView);
    }
}
