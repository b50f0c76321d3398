/*
 * Renders one row per app for per-icon customization: the app's own icon and name, plus an area
 * that shows a select prompt, a chosen replacement image, or a bordered crop built from a chosen
 * photo. What that area shows depends on the global AppConstant.isSelectBorder() switch and on
 * each item's isNetSelectIcon, isDelFlag and getSelectIconPhoto, tested in a fixed order of
 * branches where the first match wins. Taps on the select, crop and delete views reach the owner's
 * item-child click listener.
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
import com.velronor.simitheme.common.utils.RxBitmapUtils;
import com.velronor.simitheme.ui.bean.AppInfoBean;

import java.util.List;

public class IconAdvancedAdapter extends BaseQuickAdapter<AppInfoBean,BaseViewHolder> {

    public IconAdvancedAdapter(@Nullable List<AppInfoBean> data) {
        super(R.layout.item_icon_advanced, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfoBean item) {
        // Logs every item each time it is bound, including rebinds while scrolling.
        LogUtils.logd("-- 高级模式："+item.toString());
        // Only these three views are registered, so taps elsewhere in the row do not reach the
        // item-child click listener.
        helper.addOnClickListener(R.id.iv_item_icon_advanced_icon_select)
                .addOnClickListener(R.id.iv_item_icon_advanced_icon_crop)
                .addOnClickListener(R.id.iv_item_icon_advanced_icon_select_del);

        ImageView iconView = helper.getView(R.id.iv_item_icon_advanced_icon);
        iconView.setImageDrawable(item.getIcon());

        ImageView bgView = helper.getView(R.id.iv_item_icon_advanced_icon_bg);
        ImageView shadowView = helper.getView(R.id.iv_item_icon_advanced_icon_shadow);
        ImageView cropView = helper.getView(R.id.iv_item_icon_advanced_icon_crop);
        ImageView selectIconView = helper.getView(R.id.iv_item_icon_advanced_icon_select);
        helper.setText(R.id.tv_item_icon_advanced_icon_name, item.getName());

        // New and delete start hidden because rows are recycled. Each branch below also sets the
        // select, background, shadow and crop views itself, so no row keeps another app's state.
        helper.setVisible(R.id.iv_item_icon_advanced_icon_new, false);
        helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, false);

        //应用了边框 & 不是网络下载的替换图片 & 没有删除的本地图标
        if (AppConstant.isSelectBorder() && !item.isNetSelectIcon() && !item.isDelFlag()) {
            selectIconView.setVisibility(View.INVISIBLE);//不显示选择
            helper.setVisible(R.id.iv_item_icon_advanced_icon_new, true);//显示New
            helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, true);//显示删除按钮
            helper.setVisible(R.id.iv_item_icon_advanced_icon_bg, true);//显示边框
            helper.setVisible(R.id.iv_item_icon_advanced_icon_shadow, true);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_crop, true);

            if (!TextUtils.isEmpty(item.getSelectIconPhoto())) {
                // The merged bitmap is stored on the item and read back for the crop view. It is
                // rebuilt on every bind of this row.
                item.setBorderBitmap(RxBitmapUtils.mergeBitmap(null, item.getSelectIconPhoto()));
                cropView.setImageBitmap(item.getBorderBitmap());
                // Both paths join AppConstant.Select_Border_File_Name with the background or
                // shadow file constant, so the two layers come from the same selected border.
                ConstantUtils.loadBorderImg(AppConstant.Select_Border_File_Name + AppConstant.BorderBgFile, bgView);
                ConstantUtils.loadBorderImg(AppConstant.Select_Border_File_Name + AppConstant.BorderShadowFile, shadowView);
            } else {
                // The border is on but no photo has been chosen, so this undoes the showing done
                // just above and leaves only the prompt.
                selectIconView.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_new, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_bg, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_shadow, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_crop, false);

                // Loading through Glide replaces whatever image a recycled row still held in the
                // select view.
                Glide.with(mContext).load(R.drawable.icon_advanced_select_tip).into(selectIconView);
            }
        } else if (!item.isNetSelectIcon() && item.isDelFlag() && TextUtils.isEmpty(item.getSelectIconPhoto())) {
            // Reached when a local icon is deleted and no photo remains, whether the border is on
            // or off. The row shows only the prompt.
            selectIconView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_new, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_bg, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_shadow, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_crop, false);
            Glide.with(mContext).load(R.drawable.icon_advanced_select_tip).into(selectIconView);
        } else if (!AppConstant.isSelectBorder() && !item.isNetSelectIcon()) {
            // The border is off and the icon is not from the network, and the item is not a
            // deleted icon without a photo. A chosen photo is then shown directly in the select
            // view, with no border layers.
            helper.setVisible(R.id.iv_item_icon_advanced_icon_new, true);//显示New
            helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, true);//显示删除按钮

            helper.setVisible(R.id.iv_item_icon_advanced_icon_bg, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_shadow, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_crop, false);

            selectIconView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getSelectIconPhoto())) {
                ConstantUtils.loadIconAdvancedImg(item.getSelectIconPhoto(), selectIconView);
            } else {
                // New and delete were shown a few lines above, so they are hidden again when there
                // is no photo.
                helper.setVisible(R.id.iv_item_icon_advanced_icon_new, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, false);
                Glide.with(mContext).load(R.drawable.icon_advanced_select_tip).into(selectIconView);
            }
        } else if (item.isNetSelectIcon()) {
            // Network icons ignore both the border switch and the delete flag. Their photo is
            // shown as it is, or the prompt when there is none.
            if (!TextUtils.isEmpty(item.getSelectIconPhoto())) {
                selectIconView.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_new, true);//显示New
                helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, true);//显示删除按钮

                helper.setVisible(R.id.iv_item_icon_advanced_icon_bg, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_shadow, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_crop, false);

                ConstantUtils.loadIconAdvancedImg(item.getSelectIconPhoto(), selectIconView);
            } else {
                //没有选择图标时显示选择提示
                selectIconView.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_new, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, false);

                helper.setVisible(R.id.iv_item_icon_advanced_icon_bg, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_shadow, false);
                helper.setVisible(R.id.iv_item_icon_advanced_icon_crop, false);

                Glide.with(mContext).load(R.drawable.icon_advanced_select_tip).into(selectIconView);
            }
        } else {
            // Working back through the earlier tests, only one case reaches here: border on, not a
            // net icon, delete flag set, and a photo chosen. It shows only the prompt.
            selectIconView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_new, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_select_del, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_bg, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_shadow, false);
            helper.setVisible(R.id.iv_item_icon_advanced_icon_crop, false);

            Glide.with(mContext).load(R.drawable.icon_advanced_select_tip).into(selectIconView);
        }
    }
}
