/*
 * Binds installed-app AppInfoBean items to item_preview_system_app cells, choosing per item
 * between a plain icon and a bordered icon. The plain look is used when there is no border bitmap
 * or the item is flagged as a network icon. It then shows the chosen icon photo if one is set, and
 * otherwise the app's own Drawable. The bordered look shows the per-app border bitmap over shared
 * background and shadow images.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.AppInfoBean;

import java.util.List;

/**
 * Preview 应用列表
 */
public class PreviewSystemAppAdapter extends BaseQuickAdapter<AppInfoBean, BaseViewHolder> {
    public PreviewSystemAppAdapter(@Nullable List<AppInfoBean> data) {
        super(R.layout.item_preview_system_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfoBean item) {
        helper.addOnClickListener(R.id.rl_item_preview);

        helper.setText(R.id.tv_item_preview_title, item.getName());
        ImageView mAppView = helper.getView(R.id.iv_item_preview_app);
        ImageView mAppViewBg = helper.getView(R.id.iv_item_preview_app_bg);
        ImageView mAppViewShadow = helper.getView(R.id.iv_item_preview_app_shadow);
        ImageView mAppViewCrop = helper.getView(R.id.iv_item_preview_app_crop);

        // isNetSelectIcon wins over a border bitmap, so an item that has both set still takes this
        // plain branch.
        if (item.getBorderBitmap() == null || item.isNetSelectIcon()) {
            // A reused cell drops the border layers of the app it showed before.
            mAppViewCrop.setImageDrawable(null);
            Glide.with(mContext).clear(mAppViewBg);
            Glide.with(mContext).clear(mAppViewShadow);
            mAppView.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats null and empty alike, so an unset photo falls back to the
            // installed icon.
            if (!TextUtils.isEmpty(item.getSelectIconPhoto())) {
                ConstantUtils.loadIconAdvancedImg(item.getSelectIconPhoto(), mAppView);
            } else {
                mAppView.setImageDrawable(item.getIcon());
            }

        } else {
            mAppView.setVisibility(View.GONE);
            mAppViewCrop.setImageBitmap(item.getBorderBitmap());
            ConstantUtils.loadBorderImg(AppConstant.Select_Border_File_Name + AppConstant.BorderBgFile, mAppViewBg);
            ConstantUtils.loadBorderImg(AppConstant.Select_Border_File_Name + AppConstant.BorderShadowFile, mAppViewShadow);

        }
    }
}
