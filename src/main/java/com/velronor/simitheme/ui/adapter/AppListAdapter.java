/*
 * Binds each AppInfoBean to a list row that shows the app's name and its icon drawable. The base
 * adapter inflates every row from the launcher list item layout.
 */
package com.velronor.simitheme.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velronor.simitheme.R;
import com.velronor.simitheme.ui.bean.AppInfoBean;

import java.util.List;

public class AppListAdapter extends BaseQuickAdapter<AppInfoBean,BaseViewHolder> {


    public AppListAdapter(@Nullable List<AppInfoBean> data) {
        super(R.layout.launcher_all_apps_list_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfoBean item) {
        ImageView appImg = helper.getView(R.id.allapps_list_item_divider);
        TextView appTitle = helper.getView(R.id.allapps_list_item_index_textView);
        appTitle.setText(item.getName());
        // The bean's own drawable object is set directly, with no copy or loading step.
        appImg.setImageDrawable(item.getIcon());
    }
}
