/*
 * Binds wallpaper category entries to item_wallpaper_type tabs, drawing each tab as selected or
 * normal from the entry's own select flag. A lock-type switch, set through the chained setter,
 * changes only which pressed background a selected tab uses.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.ui.bean.res.WallpaperTypeResBean;

import java.util.List;

public class WallpaperTypeAdapter extends BaseQuickAdapter<WallpaperTypeResBean.EnumTypesBean, BaseViewHolder> {
    /**
     * Read during each bind, so a change affects only cells bound afterward unless the adapter is
     * notified to rebind.
     */
    private boolean isLockType;

    public WallpaperTypeAdapter setLockType(boolean lockType) {
        isLockType = lockType;
        return this;
    }

    public WallpaperTypeAdapter(@Nullable List<WallpaperTypeResBean.EnumTypesBean> data) {
        super(R.layout.item_wallpaper_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallpaperTypeResBean.EnumTypesBean item) {
        helper.addOnClickListener(R.id.rl_item_wallpaper_type_bg);

        RelativeLayout typeBg = helper.getView(R.id.rl_item_wallpaper_type_bg);
        helper.setText(R.id.tv_item_wallpaper_type_desc, item.getEnumName());
        // Both branches set the background and the text colour because a recycled cell keeps
        // whatever the previous item gave it.
        if (item.isSelect()) {
            if (isLockType) {
                typeBg.setBackgroundResource(R.drawable.icon_lock_type_press);
            } else {
                typeBg.setBackgroundResource(R.drawable.icon_wallpaper_type_press);
            }
            helper.setTextColor(R.id.tv_item_wallpaper_type_desc, ContextCompat.getColor(mContext, R.color.white));
        } else {
            typeBg.setBackgroundResource(R.drawable.icon_wallpaper_type_normal);
            helper.setTextColor(R.id.tv_item_wallpaper_type_desc, ContextCompat.getColor(mContext, R.color.black));
        }
    }
}
