/*
 * Draws one tappable type chip per EnumTypesBean with its name, switching background and text
 * color on the bean's select flag. The owner decides which chip is selected by setting those flags
 * and resetting the data.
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

public class BorderTypeAdapter extends BaseQuickAdapter<WallpaperTypeResBean.EnumTypesBean,BaseViewHolder> {
    public BorderTypeAdapter(@Nullable List<WallpaperTypeResBean.EnumTypesBean> data) {
        super(R.layout.item_border_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallpaperTypeResBean.EnumTypesBean item) {
        // The chip background is both the click target and the view whose drawable shows the
        // selection state.
        helper.addOnClickListener(R.id.rl_item_border_type_bg);
        RelativeLayout typeBg = helper.getView(R.id.rl_item_border_type_bg);
        helper.setText(R.id.tv_item_border_type_desc, item.getEnumName());
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // look of its previous state.
        if (item.isSelect()) {
            typeBg.setBackgroundResource(R.drawable.icon_border_type_press);
            helper.setTextColor(R.id.tv_item_border_type_desc, ContextCompat.getColor(mContext, R.color.white));
        } else {
            typeBg.setBackgroundResource(R.drawable.icon_wallpaper_type_normal);
            helper.setTextColor(R.id.tv_item_border_type_desc, ContextCompat.getColor(mContext, R.color.black));
        }
    }
}
