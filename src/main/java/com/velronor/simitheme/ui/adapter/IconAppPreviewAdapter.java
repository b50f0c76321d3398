/*
 * Shows apps as pages of icon grids: position 0 holds the system apps, and each later position
 * holds a slice of up to 20 customer apps. Each page builds its own IconItemAppPreviewAdapter and
 * records it in a shared list. One click handler then clears the selection across every recorded
 * page, marks the tapped app and passes it to the registered IconItemAppListen. When a wallpaper
 * path is set in AppConstant, it is loaded behind each page.
 */
package com.velronor.simitheme.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.bean.IconAppBean;

import java.util.ArrayList;
import java.util.List;

public class IconAppPreviewAdapter extends RecyclerView.Adapter<IconAppPreviewAdapter.ViewHolder> {

    private IconAppBean mIconAppBean;
    /**
     * Apps per customer page; both the slice bounds in bindAppList and the count passed to
     * getPageNum use it.
     */
    private int PAGE_SIZE = 20;
    /**
     * Called on every item tap without a null check, so it must be set through setIconItemListen
     * before an icon can be tapped.
     */
    private IconItemAppListen mIconItemListen;
    /**
     * Taken from the parent in onCreateViewHolder, which runs before its holder is bound, and used
     * to build the grid layout managers.
     */
    private Context mContext;

    /**
     * Inner adapters of the pages bound so far; the click handler walks all of them to clear the
     * old selection.
     */
    private List<IconItemAppPreviewAdapter> mIconItemAppPreviewAdapters;

    public IconAppPreviewAdapter(IconAppBean iconAppBean) {
        this.mIconAppBean = iconAppBean;
        mIconItemAppPreviewAdapters = new ArrayList<>();
    }

    public IconAppPreviewAdapter setIconItemListen(IconItemAppListen iconItemListen) {
        this.mIconItemListen = iconItemListen;
        return this;
    }

    @Override
    public IconAppPreviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_icon_app_preview_list, parent, false);
        return new IconAppPreviewAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(IconAppPreviewAdapter.ViewHolder holder, int position) {
        holder.bindWallpaperBg();
        holder.bindAppList(position);
    }

    @Override
    public int getItemCount() {
        // One position beyond the customer page count, for the system-app page at position 0.
        return mIconAppBean.getPageNum(PAGE_SIZE) + 1;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_item_app_list)
        RelativeLayout rlItemAppList;

        @Bind(R.id.recycle_item_app_system_list)
        RecyclerView recycleItemAppSystemList;

        @Bind(R.id.rl_item_app_system_list)
        RelativeLayout rlItemAppSystemList;

        @Bind(R.id.recycle_item_app_list)
        RecyclerView recycleItemAppList;

        @Bind(R.id.iv_icon_bg_select)
        ImageView ivIconBgSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindWallpaperBg() {
            if (!TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo)) {
                ConstantUtils.loadIconBg(AppConstant.Select_WallPaper_Photo, ivIconBgSelect);
            }
        }


        private void bindAppList(int position) {
            IconItemAppPreviewAdapter iconItemAppAdapter;
            List<AppInfoBean> customerAppList = mIconAppBean.getCustomerAppList();
            recycleItemAppList.setHasFixedSize(true);
            recycleItemAppList.setLayoutManager(new GridLayoutManager(mContext, 4));

            // Page 0 shows the system-app container and hides the customer one, and the other
            // branch does the reverse, because a recycled holder may have shown either kind.
            if (position == 0) {
                rlItemAppSystemList.setVisibility(View.VISIBLE);
                rlItemAppList.setVisibility(View.GONE);
                recycleItemAppSystemList.setHasFixedSize(true);
                recycleItemAppSystemList.setLayoutManager(new GridLayoutManager(mContext, 4));
                iconItemAppAdapter = new IconItemAppPreviewAdapter(mIconAppBean.getSystemAppList());
                recycleItemAppSystemList.setAdapter(iconItemAppAdapter);
                if (!mIconItemAppPreviewAdapters.contains(iconItemAppAdapter)) {
                    mIconItemAppPreviewAdapters.add(iconItemAppAdapter);
                }
            } else {
                rlItemAppSystemList.setVisibility(View.GONE);
                rlItemAppList.setVisibility(View.VISIBLE);
                // Customer pages start at position 1, so position p covers items (p-1)*20 up to
                // p*20. For example, position 3 with 45 customer apps gives index 40 and end 60,
                // clipped to 45, which is a slice of 5.
                int index = (position - 1) * PAGE_SIZE;
                int end = index + PAGE_SIZE;
                if (end >= customerAppList.size()) {
                    end = customerAppList.size();
                }
                // The slice shares the AppInfoBean objects of the customer list, so selection
                // changes made through this page show up in mIconAppBean.
                List<AppInfoBean> appInfoBeanList = customerAppList.subList(index, end);
                iconItemAppAdapter = new IconItemAppPreviewAdapter(appInfoBeanList);
                recycleItemAppList.setAdapter(iconItemAppAdapter);
                if (!mIconItemAppPreviewAdapters.contains(iconItemAppAdapter)) {
                    mIconItemAppPreviewAdapters.add(iconItemAppAdapter);
                }
            }
            // Every page gets the same handler; its position argument is the index inside the
            // tapped page's adapter, not the page position passed to bindAppList.
            iconItemAppAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clears every recorded page first, so only the tapped app is left selected
                    // among the pages bound so far.
                    for (IconItemAppPreviewAdapter iconItemAppPreviewAdapter : mIconItemAppPreviewAdapters) {
                        List<AppInfoBean> data = iconItemAppPreviewAdapter.getData();
                        for (AppInfoBean bean : data) {
                            bean.setSelect(false);
                        }
                        iconItemAppPreviewAdapter.setNewData(data);
                    }

                    List<AppInfoBean> appInfoBeanList = adapter.getData();
                    AppInfoBean appInfoBean = appInfoBeanList.get(position);
                    appInfoBean.setSelect(true);
                    adapter.setNewData(appInfoBeanList);
                    // Reports the tapped bean with its own page adapter and its index within that
                    // page.
                    mIconItemListen.IconItemClick(appInfoBean, adapter, position);
                }
            });
        }
    }


    public interface IconItemAppListen {

        void IconItemClick(AppInfoBean appInfoBean, BaseQuickAdapter adapter, int position);

    }
}
