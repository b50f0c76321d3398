/*
 * Lets the user pick one item of type "3" for the lock screen from a two-column grid that is
 * loaded page by page through the presenter, with pull-to-refresh and load-more. initView sends
 * page 1, and answers arrive in returnWallpaperInfo or returnErrInfo. pageIndex decides whether an
 * answer replaces the grid or extends it. There is no category filter here, so requests differ
 * only by page number. Tapping an item returns it to the caller and closes the screen.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.net.ApiConstants;
import com.velronor.simitheme.common.decoration.DividerGridItemDecoration;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.ui.adapter.LockTimeAdapter;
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

public class LockTimeActivity extends BaseActivity<WallpaperPresenter, WallpaperModel> implements WallpaperContract.View, OnRefreshListener, OnLoadmoreListener {

    public static Intent newIntent(Context mContext) {

        return new Intent(mContext, LockTimeActivity.class);
    }

    @Bind(R.id.recycle_lock_time_list)
    RecyclerView recycleLockTimeList;
    @Bind(R.id.refresh_lock_time_layout)
    SmartRefreshLayout refreshLockTimeLayout;

    /**
     * Next page to request. It is 1 at the start and after a refresh, goes up by one per
     * load-more, and goes back by one when a load-more fails.
     */
    private int pageIndex = 1;
    private LockTimeAdapter mLockTimeAdapter;

    /**
     * 获取布局ID
     *
     * @return 布局Id
     */
    @Override
    public int getLayoutId() {

        return R.layout.act_lock_time;
    }

    @Override
    public void initPresenter() {

        // The presenter must be linked before initView, because initLockTime goes through
        // mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        recycleLockTimeList.setHasFixedSize(true);

        // Two vertical columns, with grid dividers added by the next line.
        recycleLockTimeList.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));

        recycleLockTimeList.addItemDecoration(new DividerGridItemDecoration(mContext));

        refreshLockTimeLayout.setOnRefreshListener(this);
        refreshLockTimeLayout.setOnLoadmoreListener(this);

        BallPulseFooter mFooter = new BallPulseFooter(mContext);

        mFooter.setPrimaryColors(ContextCompat.getColor(mContext, R.color.picton_blue));

        refreshLockTimeLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(ContextCompat.getColor(mContext, R.color.picton_blue)));
        refreshLockTimeLayout.setRefreshFooter(mFooter);

        initLockTime();
    }

    private void initLockTime() {

        WallpaperReqBean mWallpaperReqBean = new WallpaperReqBean();

        // Sends type "3" with the same transaction as the background screen. No enum id is set, so
        // requests vary only by page.
        mWallpaperReqBean.setPageNo(String.valueOf(pageIndex)).setType("3").setTRANSID(ApiConstants.GET_APP_BG_FRAME);

        mPresenter.getWallpaperInfoRequest(mWallpaperReqBean);
    }

    @OnClick({R.id.rl_bar_back})
    public void onBackClick() {

        finish();
    }

    /**
     * Left empty because this screen never requests categories.
     */
    @Override
    public void returnTypeInfo(WallpaperTypeResBean mWallpaperTypeInfo) {


    }

    @Override
    public void returnWallpaperInfo(WallpaperResBean mWallpaperInfo) {

        refreshLockTimeLayout.finishLoadmore();
        refreshLockTimeLayout.finishRefresh();

        // This check comes before isOk, so a last-page answer only shows a toast and leaves the
        // grid as it is.
        if (mWallpaperInfo.isLastPage()) {

            ToastUtils.showToast(R.string.last_page_tip);
        }
        else if (mWallpaperInfo.isOk()) {

            // Built once from the first ok answer, together with its tap handler.
            if (mLockTimeAdapter == null) {

                mLockTimeAdapter = new LockTimeAdapter(mWallpaperInfo.getBgOrFrames());
                mLockTimeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//动画
                // Binding gives the adapter its grid, which the layout-id form of setEmptyView
                // relies on.
                mLockTimeAdapter.bindToRecyclerView(recycleLockTimeList);
                recycleLockTimeList.setAdapter(mLockTimeAdapter);

                mLockTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        WallpaperResBean.BgOrFramesBean bgOrFramesBean = (WallpaperResBean.BgOrFramesBean) adapter.getItem(position);

                        Intent mIntent = new Intent();

                        // Returned under Lock_Select_Time with result code 1, which sets it apart
                        // from the background screen's code 0.
                        mIntent.putExtra(LockActivity.Lock_Select_Time, bgOrFramesBean);

                        setResult(1, mIntent);

                        finish();
                    }
                });
            }
            else {

                // Page 1 replaces the list. Later pages, such as page 2 after one load-more, are
                // appended.
                if (pageIndex == 1) {

                    mLockTimeAdapter.setNewData(mWallpaperInfo.getBgOrFrames());
                }
                else {

                    mLockTimeAdapter.addData(mWallpaperInfo.getBgOrFrames());
                }
            }


            // Only ok answers that are not the last page can show the empty tip.
            if (mWallpaperInfo.isEmptyData()) {

                mLockTimeAdapter.setEmptyView(R.layout.view_empty_tip);
            }
        }
    }

    @Override
    public void returnErrInfo(String errMsg) {

        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageIndex > 1) {

            pageIndex--;
        }

        refreshLockTimeLayout.finishLoadmore();
        refreshLockTimeLayout.finishRefresh();

        ToastUtils.showToast(errMsg);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // From page 1 this asks for page 2.
        pageIndex++;

        initLockTime();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Going back to page 1 makes the answer replace the grid rather than extend it.
        pageIndex = 1;

        initLockTime();
    }
}
