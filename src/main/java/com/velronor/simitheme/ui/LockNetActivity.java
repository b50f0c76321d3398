/*
 * Lets the user pick a lock-screen background from a horizontal strip of categories above a
 * three-column grid, which is filled page by page through the presenter and supports
 * pull-to-refresh and load-more. initView sends the category request and an unfiltered first page.
 * The presenter answers through returnTypeInfo, returnWallpaperInfo or returnErrInfo. Refresh,
 * load-more and category taps share pageIndex and mSelectType, so each request built by
 * initWallpaper carries the current page and filter. Tapping a grid item hands it back to the
 * caller and closes the screen.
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

public class LockNetActivity extends BaseActivity<WallpaperPresenter, WallpaperModel> implements WallpaperContract.View, OnRefreshListener, OnLoadmoreListener {

    /**
     * Start it for a result to receive the item that an item tap delivers through setResult.
     */
    public static Intent newIntent(Context mContext) {

        return new Intent(mContext, LockNetActivity.class);
    }

    @Bind(R.id.recycle_lock_type_list)
    RecyclerView recycleLockTypeList;
    @Bind(R.id.recycle_lock_list)
    RecyclerView recycleLockList;
    @Bind(R.id.refresh_lock_layout)
    SmartRefreshLayout refreshLockLayout;

    /**
     * Page number sent with the next request. It starts at 1, goes up on load-more, goes back to 1
     * on refresh or a category tap, and goes down when a load-more fails.
     */
    private int pageIndex = 1;
    private WallpaperTypeAdapter mWallpaperTypeAdapter;
    private WallpaperAdapter mWallpaperAdapter;
    /**
     * Category id of the current filter. An empty value means no enum id is sent, and refresh and
     * load-more reuse whatever is stored here.
     */
    private String mSelectType;

    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_lock_net;
    }

    @Override
    public void initPresenter() {

        // initView's requests go through mPresenter, so the presenter must be linked to this view
        // and model before initView runs.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // The list's size does not depend on its contents, so RecyclerView can skip re-measuring
        // when the data changes.
        recycleLockTypeList.setHasFixedSize(true);

        recycleLockTypeList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        recycleLockList.setHasFixedSize(true);

        // Three columns that scroll vertically.
        recycleLockList.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));

        refreshLockLayout.setOnRefreshListener(this);
        refreshLockLayout.setOnLoadmoreListener(this);

        BallPulseFooter mFooter = new BallPulseFooter(mContext);

        mFooter.setPrimaryColors(ContextCompat.getColor(mContext, R.color.picton_blue));

        refreshLockLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(ContextCompat.getColor(mContext, R.color.picton_blue)));
        refreshLockLayout.setRefreshFooter(mFooter);

        // This dialog is closed by the first wallpaper answer or by an error, not by the category
        // answer.
        openLoadDialog();

        initWallpaperType();

        // An empty type id sends page 1 with no enum id, so the grid starts unfiltered.
        initWallpaper("");
    }

    @OnClick({R.id.rl_bar_back})
    public void onBackClick() {

        finish();
    }

    private void initWallpaperType() {

        TypeReqBean mTypeReqBean = new TypeReqBean();
        // Uses the same type "1" that initWallpaper sends with each wallpaper request.
        mTypeReqBean.setType("1").setTRANSID(ApiConstants.GET_TYPE_BG_FRAME);

        mPresenter.getTypeInfoRequest(mTypeReqBean);
    }

    private void initWallpaper(String typeId) {

        // Stored before the request so that refresh and load-more repeat this filter.
        mSelectType = typeId;

        WallpaperReqBean mWallpaperReqBean = new WallpaperReqBean();

        mWallpaperReqBean.setPageNo(String.valueOf(pageIndex)).setType("1").setTRANSID(ApiConstants.GET_APP_BG_FRAME);

        // Only a non-empty id becomes the enum id. For "" or null the field is left unset.
        if (!TextUtils.isEmpty(typeId)) {

            mWallpaperReqBean.setEnumId(typeId);
        }

        mPresenter.getWallpaperInfoRequest(mWallpaperReqBean);
    }

    @Override
    public void returnTypeInfo(WallpaperTypeResBean mWallpaperTypeInfo) {

        // If the answer is not ok, no strip is built and the grid stays unfiltered.
        if (mWallpaperTypeInfo.isOk()) {

            mWallpaperTypeAdapter = new WallpaperTypeAdapter(mWallpaperTypeInfo.getEnumTypes());

            mWallpaperTypeAdapter.setLockType(true);

            recycleLockTypeList.setAdapter(mWallpaperTypeAdapter);

            mWallpaperTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    List<WallpaperTypeResBean.EnumTypesBean> typeList = adapter.getData();

                    // All flags are cleared before the tapped one is marked, so only the tapped
                    // category stays selected.
                    for (WallpaperTypeResBean.EnumTypesBean enumTypesBean : typeList) {

                        enumTypesBean.setSelect(false);
                    }

                    WallpaperTypeResBean.EnumTypesBean checkType = typeList.get(position);

                    checkType.setSelect(true);

                    // Passing the same list back makes the adapter redraw the changed selection
                    // marks.
                    adapter.setNewData(typeList);

                    // Page 1 makes returnWallpaperInfo replace the grid instead of appending to
                    // it. For example, after paging to 3, the new category's first page replaces
                    // all three pages.
                    pageIndex = 1;

                    openLoadDialog();

                    initWallpaper(checkType.getEnumId());
                }
            });
        }
    }

    @Override
    public void returnWallpaperInfo(WallpaperResBean mWallpaperInfo) {

        // Both indicators are stopped because this one callback answers refresh, load-more and
        // category requests alike.
        refreshLockLayout.finishLoadmore();
        refreshLockLayout.finishRefresh();

        dismissLoadDialog();

        // This check comes before isOk, so a last-page answer only shows a toast and adds nothing,
        // even when it is ok.
        if (mWallpaperInfo.isLastPage()) {

            ToastUtils.showToast(R.string.last_page_tip);
        }
        else if (mWallpaperInfo.isOk()) {

            // The first ok answer builds the adapter and its tap handler. Later answers reuse that
            // adapter.
            if (mWallpaperAdapter == null) {

                mWallpaperAdapter = new WallpaperAdapter(mWallpaperInfo.getBgOrFrames());
                mWallpaperAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//动画
                // Binding gives the adapter its RecyclerView, which the layout-id form of
                // setEmptyView below inflates into.
                mWallpaperAdapter.bindToRecyclerView(recycleLockList);
                recycleLockList.setAdapter(mWallpaperAdapter);

                mWallpaperAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        // The tapped item is returned under Lock_Select_Photo with result code 0.
                        // The time screen uses code 1.
                        WallpaperResBean.BgOrFramesBean bgOrFramesBean = (WallpaperResBean.BgOrFramesBean) adapter.getItem(position);

                        Intent mIntent = new Intent();

                        mIntent.putExtra(LockActivity.Lock_Select_Photo, bgOrFramesBean);

                        setResult(0, mIntent);

                        finish();
                    }
                });
            }
            else {

                // Page 1 (from a refresh or a new category) replaces the data. Higher pages, such
                // as page 2 after one load-more, are appended.
                if (pageIndex == 1) {

                    mWallpaperAdapter.setNewData(mWallpaperInfo.getBgOrFrames());
                }
                else {

                    mWallpaperAdapter.addData(mWallpaperInfo.getBgOrFrames());
                }
            }


            // The empty tip is set only for ok, non-last-page answers that are flagged empty.
            if (mWallpaperInfo.isEmptyData()) {

                mWallpaperAdapter.setEmptyView(R.layout.view_empty_tip);
            }
        }
    }

    @Override
    public void returnErrInfo(String errMsg) {

        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageIndex > 1) {

            pageIndex--;
        }

        refreshLockLayout.finishLoadmore();
        refreshLockLayout.finishRefresh();

        dismissLoadDialog();

        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // From page 2 this asks for page 3 with the filter held in mSelectType.
        pageIndex++;

        initWallpaper(mSelectType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Going back to page 1 makes the answer replace the grid while keeping the chosen
        // category.
        pageIndex = 1;

        initWallpaper(mSelectType);
    }
}
