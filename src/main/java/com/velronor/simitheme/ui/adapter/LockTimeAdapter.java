/*
 * Lists background or frame entries as tappable thumbnail cells.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;

import java.util.List;

public class LockTimeAdapter extends BaseQuickAdapter<WallpaperResBean.BgOrFramesBean, BaseViewHolder> {

    public LockTimeAdapter(@Nullable List<WallpaperResBean.BgOrFramesBean> data) {
        super(R.layout.item_lock_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallpaperResBean.BgOrFramesBean item) {
        // Taps are delivered as item-child clicks on the cell container.
        helper.addOnClickListener(R.id.rl_item_lock_time);
        ImageView imgView = helper.getView(R.id.iv_item_lock_time_pic);
        // Loads the thumbnail URL rather than the full image, through the wallpaper-background
        // loader.
        ConstantUtils.loadWallpaperBg(item.getImgFileThumUrl(), imgView);
    }

}
