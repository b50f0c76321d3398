/*
 * Lists MineBean themes, each with a title, a time, a wallpaper and a radio button whose checked
 * state follows the delete flag. Unlike InboxAdapter, it has no fallbacks for an empty title or
 * time and does not hide the radio button for the current theme.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.HwTheme;
import com.velronor.simitheme.ui.bean.MineBean;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {


    public MineAdapter(@Nullable List<MineBean> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBean item) {
        helper.addOnClickListener(R.id.rl_item_mine_contain);
        helper.addOnLongClickListener(R.id.rl_item_mine_contain);
        ImageView wallpaperView = helper.getView(R.id.iv_item_wallpaper);
        HwTheme hwTheme = item.getHwTheme();
        // Title and time are written only when a theme is attached, and then exactly as stored,
        // even when empty.
        if (hwTheme != null) {
            helper.setText(R.id.tv_item_mine_title, hwTheme.getTitle_cn());
            helper.setText(R.id.tv_item_mine_time, hwTheme.getTime());
        }
        ConstantUtils.loadNetWallpaperBgImg(item.getMineWallpaper(), wallpaperView);
        helper.setChecked(R.id.rbtn_item_mine, item.isDelStatus());
        helper.setVisible(R.id.rbtn_item_mine, item.isRadioVisiable());
    }

}
