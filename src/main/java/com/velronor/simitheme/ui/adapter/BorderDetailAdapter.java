/*
 * Shows one network border image per item in the detail layout, loaded from the item's file URL
 * through ConstantUtils.loadNetBorderImg.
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

public class BorderDetailAdapter extends BaseQuickAdapter<WallpaperResBean.BgOrFramesBean,BaseViewHolder> {
    public BorderDetailAdapter(@Nullable List<WallpaperResBean.BgOrFramesBean> data) {
        super(R.layout.item_border_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallpaperResBean.BgOrFramesBean item) {
        // The registered container here is the detail layout's own root id, so the owner's
        // item-child click listener receives taps on it.
        helper.addOnClickListener(R.id.rl_item_border_detail_contain);
        ImageView borderView = helper.getView(R.id.iv_item_border);
        ConstantUtils.loadNetBorderImg(item.getImgFileUrl(), borderView);
    }
}
