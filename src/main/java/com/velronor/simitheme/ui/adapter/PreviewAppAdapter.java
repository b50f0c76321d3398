/*
 * Binds each PreviewAppBean to an item_preview_app cell of a BaseQuickAdapter list. A cell shows
 * either the plain app icon from a drawable resource id or, when the bean carries a border bitmap,
 * that bitmap over border background and shadow images. Taps on the row go to the base adapter's
 * child-click listener.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.PreviewAppBean;

import java.util.List;

/**
 * Preview 应用列表
 */
public class PreviewAppAdapter extends BaseQuickAdapter<PreviewAppBean, BaseViewHolder> {
    public PreviewAppAdapter(@Nullable List<PreviewAppBean> data) {
        super(R.layout.item_preview_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreviewAppBean item) {
        // Registers the row container so that its taps reach the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.rl_item_preview);

        helper.setText(R.id.tv_item_preview_title, item.getAppName());
        ImageView mAppView = helper.getView(R.id.iv_item_preview_app);
        ImageView mAppViewBg = helper.getView(R.id.iv_item_preview_app_bg);
        ImageView mAppViewShadow = helper.getView(R.id.iv_item_preview_app_shadow);
        ImageView mAppViewCrop = helper.getView(R.id.iv_item_preview_app_crop);

        if (item.getBorderBitmap() == null) {
            // A reused cell drops the border layers of the app it showed before.
            mAppViewCrop.setImageDrawable(null);
            Glide.with(mContext).clear(mAppViewBg);
            Glide.with(mContext).clear(mAppViewShadow);
            // Made visible again because a reused cell may last have held a bordered item, and the
            // bordered branch hides this view.
            mAppView.setVisibility(View.VISIBLE);
            ConstantUtils.loadResourceImg(item.getAppDrawableId(), mAppView);
        } else {
            mAppView.setVisibility(View.GONE);
            mAppViewCrop.setImageBitmap(item.getBorderBitmap());
            // Both layers come from the folder named by Select_Border_File_Name, so all bordered
            // cells share one background and one shadow; only the cropped bitmap differs per app.
            ConstantUtils.loadBorderImg(   AppConstant.Select_Border_File_Name + AppConstant.BorderBgFile, mAppViewBg);
            ConstantUtils.loadBorderImg(AppConstant.Select_Border_File_Name + AppConstant.BorderShadowFile, mAppViewShadow);

        }
    }
}
