/*
 * Shows each theme entry as a card with its preview cover, loaded through
 * ConstantUtils.loadNetWallpaperBgImg, and the title returned by getTitle_cn.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.HwTheme;
import com.velronor.simitheme.ui.bean.HwThemeListBean;

import java.util.List;

public class HwThemeAdapter extends BaseQuickAdapter<HwThemeListBean,BaseViewHolder>{

    public HwThemeAdapter(@Nullable List<HwThemeListBean> data) {
        super(R.layout.item_hwtheme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HwThemeListBean item) {
        // The card container is registered so that taps on it reach the owner's item-child click
        // listener.
        helper.addOnClickListener(R.id.rl_item_hwtheme_contain);
        ImageView wallpaperView = helper.getView(R.id.iv_item_wallpaper);
        // The cover loads from the list entry itself, so it appears even when the entry has no
        // HwTheme.
        ConstantUtils.loadNetWallpaperBgImg(item.getPreviewCover(), wallpaperView);
        HwTheme hwTheme = item.getHwTheme();
        // With no HwTheme the title is cleared, so a reused card shows no other theme's title.
        helper.setText(R.id.tv_item_hwtheme_title, hwTheme != null ? hwTheme.getTitle_cn() : "");
    }
}
