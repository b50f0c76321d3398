/*
 * Lists border images fetched from the network, one per URL, each cell loading its image into the
 * border view.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.res.IconResBean;

import java.util.List;

public class IconNetAdapter extends BaseQuickAdapter<IconResBean.IconUrlsBean, BaseViewHolder> {

    public IconNetAdapter(@Nullable List<IconResBean.IconUrlsBean> data) {
        super(R.layout.item_icon_net, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconResBean.IconUrlsBean item) {
        // Taps on the cell container are reported through the adapter's item-child click listener,
        // not the plain item click.
        helper.addOnClickListener(R.id.rl_item_icon_contain);
        ImageView imgView = helper.getView(R.id.iv_icon_border);
        ConstantUtils.loadNetBorderImg(item.getUrl(), imgView);
    }

}
