/*
 * Shows a filterable, paged grid of wallpapers and hands the tapped one back to the caller as an
 * activity result. initView sets up a horizontal type list and a three-column grid inside a
 * pull-to-refresh layout, then asks the presenter for the types and for page 1 with no type
 * filter. Replies come back through returnTypeInfo, returnWallpaperInfo and returnErrInfo.
 * pageIndex and mSelectType are the shared state: refresh, load-more and type taps change them
 * before each request, and the reply handler reads pageIndex to choose between replacing and
 * appending the grid.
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
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.net.ApiConstants;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.ui.adapter.WallpaperAdapter;
import com.velronor.simitheme.ui.adapter.WallpaperTypeAdapter;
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

import java.util.List;

public class WallpaperActivity extends BaseActivity<WallpaperPresenter, WallpaperModel> implements
        WallpaperContract.View,
        OnRefreshListener, OnLoadmoreListener {

    @Bind(R.id.recycle_wallpaper_list)
    RecyclerView recycleWallpaperList;
    @Bind(R.id.refresh_wallpaper_layout)
    SmartRefreshLayout refreshWallpaperLayout;
    @Bind(R.id.recycle_wallpaper_type_list)
    RecyclerView recycleWallpaperTypeList;

    private WallpaperAdapter mWallpaperAdapter;
    private WallpaperTypeAdapter mWallpaperTypeAdapter;
    /**
     * Page number sent with every wallpaper request. It starts at 1, and returnWallpaperInfo reads
     * it to tell a first page, which replaces the grid, from a later page, which is appended.
     */
    private int pageIndex = 1;
    /**
     * Enum id of the current type filter. It is null before the first request and empty for "all
     * types", and in both cases initWallpaper sends no enumId.
     */
    private String mSelectType;

    /**
     * The chosen wallpaper comes back only through setResult, so callers must start this intent
     * for a result to receive it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WallpaperActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_wallpaper;
    }

    @Override
    public void initPresenter() {
        // Every request method below goes through mPresenter, so the presenter needs this view and
        // the model set here before any of them runs.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not change
        // the list's own size, which lets it skip a full layout pass on updates.
        recycleWallpaperTypeList.setHasFixedSize(true);
        recycleWallpaperTypeList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycleWallpaperList.setHasFixedSize(true);
        recycleWallpaperList.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

        // The activity itself answers both pull-down refresh and pull-up load-more, which is why
        // the shared pageIndex is kept in this class.
        refreshWallpaperLayout.setOnRefreshListener(this);
        refreshWallpaperLayout.setOnLoadmoreListener(this);
        BallPulseFooter ballPulseFooter = new BallPulseFooter(mContext);
        ballPulseFooter.setPrimaryColors(ContextCompat.getColor(mContext,R.color.pastel_red));
        refreshWallpaperLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(ContextCompat.getColor(mContext,R.color.pastel_red)));
        refreshWallpaperLayout.setRefreshFooter(ballPulseFooter);

        // The load dialog opened here is closed only by returnWallpaperInfo or returnErrInfo;
        // returnTypeInfo leaves it open.
        openLoadDialog();
        initWallpaperType();
        // An empty type sets mSelectType to empty, so later refreshes and load-mores stay
        // unfiltered until a type chip is tapped.
        initWallpaper("");
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        finish();
    }

    // 初始化壁纸类型
    private void initWallpaperType() {
        TypeReqBean typeReqBean = new TypeReqBean();
        typeReqBean.setType("1").setTRANSID(ApiConstants.GET_TYPE_BG_FRAME);
        mPresenter.getTypeInfoRequest(typeReqBean);
    }

    // 初始化壁纸
    private void initWallpaper(String type) {
        // Stored before the request so that refresh and load-more reuse the same filter without
        // being passed it.
        this.mSelectType = type;
        WallpaperReqBean wallpaperReqBean = new WallpaperReqBean();
        // pageIndex is read at this point, so callers must set it first. For example, after a
        // refresh and two load-mores the request carries pageNo "3".
        wallpaperReqBean.setPageNo(String.valueOf(pageIndex)).setType("1").setTRANSID(ApiConstants.GET_APP_BG_FRAME);
        // TextUtils.isEmpty is true for both null and "", so neither the first call nor an
        // unfiltered refresh sends an enumId.
        if (!TextUtils.isEmpty(type)) {
            wallpaperReqBean.setEnumId(type);
        }
        mPresenter.getWallpaperInfoRequest(wallpaperReqBean);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request, so when the reply arrives pageIndex already names the page
        // that was loaded; returnErrInfo gives it back if the request fails.
        pageIndex++;
        initWallpaper(mSelectType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to 1 makes returnWallpaperInfo replace the grid with the reply rather than
        // append it.
        pageIndex = 1;
        initWallpaper(mSelectType);
    }

    @Override
    public void returnTypeInfo(WallpaperTypeResBean wallpaperTypeResBean) {
        // If the reply is not ok, nothing is set, and the type bar stays without an adapter.
        if (wallpaperTypeResBean.isOk()) {
            mWallpaperTypeAdapter = new WallpaperTypeAdapter(wallpaperTypeResBean.getEnumTypes());
            mWallpaperTypeAdapter.setLockType(false);
            recycleWallpaperTypeList.setAdapter(mWallpaperTypeAdapter);
            mWallpaperTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<WallpaperTypeResBean.EnumTypesBean> typeList = adapter.getData();
                    // Every flag is cleared before the tapped one is set, so only one chip is
                    // marked selected afterwards.
                    for (WallpaperTypeResBean.EnumTypesBean bean : typeList) {
                        bean.setSelect(false);
                    }
                    WallpaperTypeResBean.EnumTypesBean checkType = typeList.get(position);
                    checkType.setSelect(true);
                    // The same list is passed back to setNewData, which redraws every chip with
                    // its new select flag.
                    adapter.setNewData(typeList);
                    // Without this reset, the new type's first reply would be appended below the
                    // previous type's pages.
                    pageIndex = 1;
                    openLoadDialog();
                    initWallpaper(checkType.getEnumId());
                }
            });
        }
    }

    @Override
    public void returnWallpaperInfo(WallpaperResBean wallpaperResBean) {
        // Both spinners are finished whichever gesture started the request, so neither one is left
        // running.
        refreshWallpaperLayout.finishLoadmore();
        refreshWallpaperLayout.finishRefresh();
        dismissLoadDialog();
        // A last-page reply is checked before isOk, so it only shows the tip and changes nothing
        // in the grid.
        if (wallpaperResBean.isLastPage()) {
            ToastUtils.showToast(R.string.last_page_tip);
        } else if (wallpaperResBean.isOk()) {
            // The first ok reply creates the adapter and its tap handler. Later replies reuse that
            // adapter and only swap or add data.
            if (mWallpaperAdapter == null) {
                mWallpaperAdapter = new WallpaperAdapter(wallpaperResBean.getBgOrFrames());
                mWallpaperAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                mWallpaperAdapter.bindToRecyclerView(recycleWallpaperList);
                recycleWallpaperList.setAdapter(mWallpaperAdapter);
                mWallpaperAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // putExtra accepts this bean only because it is Parcelable or
                        // Serializable. The caller finds it under the Wallpaper_Select_Photo key.
                        WallpaperResBean.BgOrFramesBean bgOrFramesBean = (WallpaperResBean.BgOrFramesBean) adapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra(ContainerWallpaperActivity.Wallpaper_Select_Photo, bgOrFramesBean);
                        // The caller receives result code 0 with the item in the data intent, so
                        // it has to look at the data, not expect RESULT_OK.
                        setResult(0, intent);
                        finish();
                    }
                });
            } else {
                // Page 1 comes from the first load, a refresh or a type change, so it replaces the
                // grid. For example, pageIndex 2 adds the second page below the first.
                if (pageIndex == 1) {
                    mWallpaperAdapter.setNewData(wallpaperResBean.getBgOrFrames());
                } else {
                    mWallpaperAdapter.addData(wallpaperResBean.getBgOrFrames());
                }
            }
            // The empty view is set only when the reply reports empty data. An earlier empty view
            // is not removed here.
            if (wallpaperResBean.isEmptyData()) {
                mWallpaperAdapter.setEmptyView(R.layout.view_empty_data);
            }
        }
    }

    @Override
    public void returnErrInfo(String errMsg) {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Both layouts are finished here for the same reason as on success, because the failed
        // request may have come from either gesture.
        refreshWallpaperLayout.finishLoadmore();
        refreshWallpaperLayout.finishRefresh();
        dismissLoadDialog();
        ToastUtils.showToast(errMsg);
        LogUtils.logd("-- net");
    }
}
