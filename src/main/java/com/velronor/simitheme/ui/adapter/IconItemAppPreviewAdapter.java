/*
 * Draws one app cell of a preview page: the app name, a tip shown while the app is selected, and
 * the icon in one of two forms. An app that has a border bitmap and is not a network-selected icon
 * shows that bitmap over background and shadow layers loaded from the selected border. Any other
 * app shows its chosen icon photo or, lacking one, its own drawable.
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
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.ui.bean.AppInfoBean;

import java.util.List;

public class IconItemAppPreviewAdapter extends BaseQuickAdapter<AppInfoBean, BaseViewHolder> {

    public IconItemAppPreviewAdapter(@Nullable List<AppInfoBean> data) {
        super(R.layout.item_icon_preview_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfoBean item) {
        // Taps on the cell go to the OnItemChildClickListener, which IconAppPreviewAdapter sets on
        // every page adapter.
        helper.addOnClickListener(R.id.rl_item_preview);

        helper.setText(R.id.tv_item_preview_title, item.getName());
        ImageView appView = helper.getView(R.id.iv_item_preview_app);
        ImageView appViewBg = helper.getView(R.id.iv_item_preview_app_bg);
        ImageView appViewShadow = helper.getView(R.id.iv_item_preview_app_shadow);
        ImageView appViewCrop = helper.getView(R.id.iv_item_preview_app_crop);
        helper.setVisible(R.id.ll_item_preview_app_tip, item.isSelect());
        LogUtils.logd("-- item.getSelectIconPhoto():" + item.toString());
        // Border mode hides the plain icon view, since the cropped bitmap and its two layers take
        // its place.
        if (item.getBorderBitmap()!=null&&!item.isNetSelectIcon()) {
            appView.setVisibility(View.GONE);
            appViewCrop.setImageBitmap(item.getBorderBitmap());

            ConstantUtils.loadBorderImg(AppConstant.Select_Border_File_Name + AppConstant.BorderBgFile, appViewBg);
            ConstantUtils.loadBorderImg(AppConstant.Select_Border_File_Name + AppConstant.BorderShadowFile, appViewShadow);

        } else {
            // A reused cell drops the border layers of the app it showed before.
            appViewCrop.setImageDrawable(null);
            Glide.with(mContext).clear(appViewBg);
            Glide.with(mContext).clear(appViewShadow);
            appView.setVisibility(View.VISIBLE);
            // An empty photo path falls back to the drawable the bean carries.
            if (!TextUtils.isEmpty(item.getSelectIconPhoto())) {
                ConstantUtils.loadIconAdvancedImg(item.getSelectIconPhoto(), appView);
            } else {
                appView.setImageDrawable(item.getIcon());
            }
        }
    }
}
