/*
 * Binds wallpaper entries to item_wallpaper cells. It loads each entry's thumbnail URL into the
 * cell image and reports taps on the cell container through the base adapter's child-click
 * listener.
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

public class WallpaperAdapter extends BaseQuickAdapter<WallpaperResBean.BgOrFramesBean, BaseViewHolder> {
    public WallpaperAdapter(@Nullable List<WallpaperResBean.BgOrFramesBean> data) {
        super(R.layout.item_wallpaper, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, WallpaperResBean.BgOrFramesBean item) {
        helper.addOnClickListener(R.id.rl_item_wallpaper_contain);
        ImageView bgView = helper.getView(R.id.iv_item_wallpaper);
        // Only the thumbnail URL is loaded here, not a full-size image.
        ConstantUtils.loadNetWallpaperBgImg(item.getImgFileThumUrl(), bgView);
    }
}
