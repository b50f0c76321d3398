/*
 * Lists inbox themes, each with a title, a time, a wallpaper preview and a radio button whose
 * checked state follows the item's delete flag. Title and time come from the attached HwTheme,
 * with fallbacks for empty values. The radio button is hidden for the theme stored as current in
 * shared preferences, whatever the item's own visibility flag says.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.ui.bean.HwTheme;
import com.velronor.simitheme.ui.bean.InboxBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InboxAdapter extends BaseQuickAdapter<InboxBean, BaseViewHolder> {

    public InboxAdapter(@Nullable List<InboxBean> data) {
        super(R.layout.item_inbox, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InboxBean item) {
        helper.addOnClickListener(R.id.rl_item_inbox_contain);
        // The same container takes both tap and long press, reported as separate child events.
        helper.addOnLongClickListener(R.id.rl_item_inbox_contain);
        ImageView wallpaperView = helper.getView(R.id.iv_item_wallpaper);
        HwTheme hwTheme = item.getHwTheme();
        if (hwTheme != null) {
            if (!TextUtils.isEmpty(hwTheme.getTitle_cn())) {
                helper.setText(R.id.tv_item_inbox_title, hwTheme.getTitle_cn());
            } else {
                helper.setText(R.id.tv_item_inbox_title, mContext.getString(R.string.inbox_no_title));
            }
            if (!TextUtils.isEmpty(hwTheme.getTime())) {
                helper.setText(R.id.tv_item_inbox_time, hwTheme.getTime());
            } else {
                // With no stored time, the cell shows the moment it was bound, in year-month-day
                // hour:minute:second form, so the text changes each time the cell rebinds.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.tv_item_inbox_time, simpleDateFormat.format(new Date()));
            }
        }
        // The flag picks between the two wallpaper loaders; both get the same path.
        if (item.isFirstLoadPic()) {
            ConstantUtils.loadInboxWallpaper(item.getWallpaperPath(), wallpaperView);
        } else {
            ConstantUtils.loadNetWallpaperBgImg(item.getWallpaperPath(), wallpaperView);
        }
        helper.setChecked(R.id.rbtn_item_inbox, item.isDelStatus());
        helper.setVisible(R.id.rbtn_item_inbox, item.isRadioVisiable());
        // Runs after the visibility flag is applied, so it overrides that flag.
        if (checkIsCurrentTheme(item.getInboxPath())) {
            helper.setVisible(R.id.rbtn_item_inbox, false);
        }
    }

    private boolean checkIsCurrentTheme(String path) {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        return TextUtils.equals(path, currentThemePath);
    }

}
