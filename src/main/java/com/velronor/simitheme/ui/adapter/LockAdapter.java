/*
 * Lists lock-screen entries, each with a picked image, an optional time image, an add button and a
 * delete icon. On every bind the delete flag is recomputed from the position. Visibility of the
 * add and delete controls follows the flags, and each image falls back to a default view or tip
 * when its source is missing.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.common.utils.RxFileUtils;
import com.velronor.simitheme.ui.bean.LockBean;

import java.util.List;

public class LockAdapter extends BaseQuickAdapter<LockBean, BaseViewHolder> {


    public LockAdapter(@Nullable List<LockBean> data) {
        super(R.layout.item_lock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockBean item) {
        // Overwrites the bean's delete flag on every bind: the first entry never shows a delete
        // icon and every other entry always does, whatever was set before.
        if (helper.getAdapterPosition() == 0) {
            item.setDel(false);
        } else {
            item.setDel(true);
        }
        // There are four separate child click targets, so a handler must check the view id to tell
        // select, add, time and delete apart.
        helper.addOnClickListener(R.id.card_wallpaper_select)
                .addOnClickListener(R.id.rl_item_lock_add)
                .addOnClickListener(R.id.rl_item_lock_time)
                .addOnClickListener(R.id.rl_item_lock_del);
        RelativeLayout rlAdd = helper.getView(R.id.rl_item_lock_add);
        ImageView ivDel = helper.getView(R.id.iv_item_lock_del);
        if (item.isAdd()) {
            rlAdd.setVisibility(View.VISIBLE);
        } else {
            rlAdd.setVisibility(View.GONE);
        }
        if (item.isDel()) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }
        ImageView imgView = helper.getView(R.id.iv_item_lock_select);
        ImageView imgViewTime = helper.getView(R.id.iv_item_lock_time);
        ImageView imgViewTimeTip = helper.getView(R.id.iv_item_lock_time_tip);
        RelativeLayout rlViewTimeTip = helper.getView(R.id.rl_item_lock_time_tip);
        // A picked image is used only if its path is set and the file still exists; otherwise the
        // default placeholder is shown.
        if (!TextUtils.isEmpty(item.getSelectLockPhoto()) && RxFileUtils.isFileExists(item.getSelectLockPhoto())) {
            helper.setVisible(R.id.rl_item_lock_default, false);
            ConstantUtils.loadBorderImg(item.getSelectLockPhoto(), imgView);
        } else {
            helper.setVisible(R.id.rl_item_lock_default, true);
        }
        if (!TextUtils.isEmpty(item.getSelectLockTimePhoto())) {
            ConstantUtils.loadNetBorderImg(item.getSelectLockTimePhoto(), imgViewTime);
            imgViewTimeTip.setVisibility(View.GONE);
            rlViewTimeTip.setVisibility(View.GONE);
        } else {
            // A reused cell drops the time image of the entry it showed before.
            Glide.with(mContext).clear(imgViewTime);
            imgViewTimeTip.setVisibility(View.VISIBLE);
            rlViewTimeTip.setVisibility(View.VISIBLE);
        }
    }


}
