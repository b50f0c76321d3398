/*
 * Shows one network border image per item, loaded from the item's file URL through
 * ConstantUtils.loadNetBorderImg into a row inflated from the item_border layout.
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

public class BorderAdapter extends BaseQuickAdapter<WallpaperResBean.BgOrFramesBean,BaseViewHolder> {
    public BorderAdapter(@Nullable List<WallpaperResBean.BgOrFramesBean> data) {
        super(R.layout.item_border, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallpaperResBean.BgOrFramesBean item) {
        // Registering the container sends taps on it to the owner's item-child click listener.
        // Without this, those taps would not reach that listener.
        helper.addOnClickListener(R.id.ll_item_border_contain);
        ImageView borderView = helper.getView(R.id.iv_item_border);
        ConstantUtils.loadNetBorderImg(item.getImgFileUrl(), borderView);
    }
}
