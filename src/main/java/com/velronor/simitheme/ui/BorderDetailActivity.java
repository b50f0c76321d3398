/*
 * Shows border frames in a horizontal type list and a four-column grid inside a layout that
 * supports pull-to-refresh and load-more. initView sets up both lists, opens the loading dialog,
 * and asks the presenter for the border types and for the first page with no type filter. Frame
 * pages come back through returnWallpaperInfo, and failures come back through returnErrInfo.
 * pageIndex and mSelectType are shared by every request: refresh resets to page 1, load-more
 * advances, and each request reuses the last chosen type. Tapping a frame's child view downloads
 * its zip, records its thumbnail URL as the current border, and closes the screen.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.net.ApiConstants;
import com.velronor.simitheme.common.decoration.DividerGridItemDecoration;
import com.velronor.simitheme.common.utils.FileDownloadUtils;
import com.velronor.simitheme.common.utils.PropertyXmlUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.ui.adapter.BorderDetailAdapter;
import com.velronor.simitheme.ui.adapter.BorderTypeAdapter;
import com.velronor.simitheme.ui.bean.ThemeProperty;
import com.velronor.simitheme.ui.bean.req.TypeReqBean;
import com.velronor.simitheme.ui.bean.req.WallpaperReqBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.velronor.simitheme.ui.bean.res.WallpaperTypeResBean;
import com.velronor.simitheme.ui.contract.WallpaperContract;
import com.velronor.simitheme.ui.model.WallpaperModel;
import com.velronor.simitheme.ui.presenter.WallpaperPresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BorderDetailActivity extends BaseActivity<WallpaperPresenter, WallpaperModel> implements WallpaperContract.View, OnRefreshListener, OnLoadmoreListener {
    @Bind(R.id.recycle_border_type_list)
    RecyclerView recycleBorderTypeList;
    @Bind(R.id.recycle_border_list)
    RecyclerView recycleBorderList;
    @Bind(R.id.refresh_border_layout)
    SmartRefreshLayout refreshBorderLayout;

    private BorderTypeAdapter mBorderTypeAdapter;
    private BorderDetailAdapter mBorderDetailAdapter;

    private String mSelectType;
    /**
     * Page number for the next request, starting at 1. returnWallpaperInfo replaces the grid's
     * data only when this is 1 and appends otherwise.
     */
    private int pageIndex = 1;

    public static Intent newIntent(Context context) {
        return new Intent(context, BorderDetailActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_border_detail;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and model; it must run before initView, which sends
        // requests through mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        recycleBorderTypeList.setHasFixedSize(true);
        recycleBorderTypeList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        recycleBorderList.setHasFixedSize(true);
        // Four columns, scrolling vertically.
        recycleBorderList.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        recycleBorderList.addItemDecoration(new DividerGridItemDecoration(mContext));

        refreshBorderLayout.setOnRefreshListener(this);
        refreshBorderLayout.setOnLoadmoreListener(this);

        BallPulseFooter ballPulseFooter = new BallPulseFooter(mContext);
        ballPulseFooter.setPrimaryColors(ContextCompat.getColor(mContext, R.color.sunglow));

        refreshBorderLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(ContextCompat.getColor(mContext, R.color.sunglow)));
        refreshBorderLayout.setRefreshFooter(ballPulseFooter);

        // The dialog opened here is closed by whichever reply arrives first, success or error.
        openLoadDialog();
        initBorderType();
        // An empty type means no enum id is sent, so the first page is not filtered by type.
        initBorder("");
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        finish();
    }

    private void initBorderType() {
        TypeReqBean typeReqBean = new TypeReqBean();
        // Sends the same type value "2" that initBorder uses for the frame request.
        typeReqBean.setType("2").setTRANSID(ApiConstants.GET_TYPE_BG_FRAME);

        mPresenter.getTypeInfoRequest(typeReqBean);
    }

    private void initBorder(String type) {
        // Remembered so that later refresh and load-more requests keep the same filter.
        mSelectType = type;
        WallpaperReqBean wallpaperReqBean = new WallpaperReqBean();
        wallpaperReqBean.setPageNo(String.valueOf(pageIndex))
                .setType("2")
                .setTRANSID(ApiConstants.GET_APP_BG_FRAME);
        // Only a non-empty type adds an enum id to the request.
        if (!TextUtils.isEmpty(type))
            wallpaperReqBean.setEnumId(type);
        mPresenter.getWallpaperInfoRequest(wallpaperReqBean);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number is incremented before the reply arrives; returnErrInfo gives it back if
        // the request fails.
        ++pageIndex;
        initBorder(mSelectType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarting at page 1 makes the reply replace the grid's data instead of appending to it.
        pageIndex = 1;
        initBorder(mSelectType);
    }

    @Override
    public void returnTypeInfo(WallpaperTypeResBean wallpaperTypeResBean) {
    }

    @Override
    public void returnWallpaperInfo(WallpaperResBean wallpaperResBean) {
        // Both indicators are finished whichever gesture started the request, so neither keeps
        // spinning.
        refreshBorderLayout.finishLoadmore();
        refreshBorderLayout.finishRefresh();
        dismissLoadDialog();
        // A last-page reply is checked before isOk and only shows a toast, so it adds no data to
        // the grid.
        if (wallpaperResBean.isLastPage()) {
            ToastUtils.showToast(R.string.last_page_tip);
        } else if (wallpaperResBean.isOk()) {
            // The first successful reply builds the adapter and its click listener once; later
            // replies only change its data.
            if (mBorderDetailAdapter == null) {
                mBorderDetailAdapter = new BorderDetailAdapter(wallpaperResBean.getBgOrFrames());
                mBorderDetailAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                mBorderDetailAdapter.bindToRecyclerView(recycleBorderList);
                recycleBorderList.setAdapter(mBorderDetailAdapter);

                mBorderDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        WallpaperResBean.BgOrFramesBean bgOrFramesBean = (WallpaperResBean.BgOrFramesBean) adapter.getItem(position);
                        // The frame's zip is downloaded, while the selection itself is stored as
                        // its thumbnail URL.
                        FileDownloadUtils.downBorderFile(bgOrFramesBean.getZipFileDownUrl());

                        // The same thumbnail URL goes to preferences and, as the border path, to
                        // the theme config.
                        SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorder, bgOrFramesBean.getImgFileThumUrl());
                        ThemeProperty themeProperty = new ThemeProperty().setBorderCurrentPath(bgOrFramesBean.getImgFileThumUrl());
                        PropertyXmlUtils.WriteThemeConfig(themeProperty);

                        finish();
                    }
                });
            } else {
                // Page 1 replaces the list and later pages append to it. For example, after pages
                // 1 to 3 are loaded, a refresh sets pageIndex to 1, so the grid then shows only
                // the new first page.
                if (pageIndex == 1)
                    mBorderDetailAdapter.setNewData(wallpaperResBean.getBgOrFrames());
                else
                    mBorderDetailAdapter.addData(wallpaperResBean.getBgOrFrames());
            }

            // The adapter exists at this point because the branch above creates it when it is
            // missing.
            if (wallpaperResBean.isEmptyData())
                mBorderDetailAdapter.setEmptyView(R.layout.view_empty_data);
        }
    }

    @Override
    public void returnErrInfo(String errMsg) {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageIndex > 1)
            pageIndex--;
        // Finishes both indicators and closes the dialog, as on success, then shows the message.
        refreshBorderLayout.finishLoadmore();
        refreshBorderLayout.finishRefresh();
        dismissLoadDialog();
        ToastUtils.showToast(errMsg);
    }
}
