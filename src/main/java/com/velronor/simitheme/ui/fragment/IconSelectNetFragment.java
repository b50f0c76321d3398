/*
 * Shows network icons for one app package in a four-column grid and lets the user pick one.
 * initView settles the package name from the fragment arguments and the globally selected app,
 * then configures the list. The request itself is sent from onHiddenChanged each time the fragment
 * is shown. Results come through the IconContract.View callbacks: returnIconInfo builds a fresh
 * adapter whose item taps post a SelectPhotoMsgEvent with the icon URL and close
 * IconSelectActivity, while returnErrInfo shows the message as a toast.
 */
package com.velronor.simitheme.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseFragment;
import com.velronor.simitheme.base.net.ApiConstants;
import com.velronor.simitheme.common.decoration.DividerGridItemDecoration;
import com.velronor.simitheme.common.utils.ConfigUtils;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.ui.IconSelectActivity;
import com.velronor.simitheme.ui.adapter.IconNetAdapter;
import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.bean.req.IconReqBean;
import com.velronor.simitheme.ui.bean.res.IconResBean;
import com.velronor.simitheme.ui.contract.IconContract;
import com.velronor.simitheme.ui.event.SelectPhotoMsgEvent;
import com.velronor.simitheme.ui.model.IconModel;
import com.velronor.simitheme.ui.presenter.IconPresenter;

import org.greenrobot.eventbus.EventBus;

public class IconSelectNetFragment extends BaseFragment<IconPresenter, IconModel> implements IconContract.View {

    /**
     * Argument key under which the caller passes the package whose icons are fetched.
     */
    public static final String IconNetFragmentParamsTag = "IconNetFragmentParamsTag";
    @Bind(R.id.recycle_icon_net_list)
    RecyclerView recycleIconNetList;

    /**
     * Rebuilt on every successful response, so each showing starts from a fresh list.
     */
    private IconNetAdapter mIconNetAdapter;
    /**
     * Package sent in the icon request; it stays null when the fragment has no arguments and is
     * empty when the key is missing.
     */
    private String mAppInfoPackageName;

    public IconSelectNetFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_icon_net;
    }

    @Override
    public void initPresenter() {
        // Hands this view and mModel to mPresenter; the request's outcome returns through
        // returnIconInfo or returnErrInfo.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "" default keeps the request from carrying null when the arguments lack this
            // key.
            mAppInfoPackageName = arguments.getString(IconNetFragmentParamsTag, "");
            // Use the selected app's launcher name when it is a configured launcher
            AppInfoBean selectAppInfo = AppConstant.sSelectAppInfo;
            if (selectAppInfo != null && ConfigUtils.isDialer(selectAppInfo.getLauncherName())) {
                mAppInfoPackageName = selectAppInfo.getLauncherName();
            }
        }
        // recycleIconNetList must already be filled by the view binder when initView runs.
        recycleIconNetList.setHasFixedSize(true);
        // Four columns, vertical, not reversed: for example, 10 icons lay out as rows of 4, 4 and
        // 2.
        recycleIconNetList.setLayoutManager(new GridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false));
        recycleIconNetList.addItemDecoration(new DividerGridItemDecoration(mActivity));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Android calls this on hide and show changes, so icons load when the fragment is shown
        // rather than in initView; each show re-requests and replaces the list.
        if (!hidden) {

            initNetIcon();
        }
    }

    private void initNetIcon() {
        // The request carries the package and the GET_APP_ICONS transaction id; mPresenter
        // performs the call.
        IconReqBean iconReqBean = new IconReqBean().setPkg(mAppInfoPackageName);
        iconReqBean.setTRANSID(ApiConstants.GET_APP_ICONS);
        mPresenter.getIconInfoRequest(iconReqBean);
    }

    @Override
    public void returnIconInfo(IconResBean iconResBean) {
        mIconNetAdapter = new IconNetAdapter(iconResBean.getIconUrls());
        // bindToRecyclerView ties the adapter to the list, which setEmptyView with a layout id
        // below requires; setAdapter then sets the same adapter again.
        mIconNetAdapter.bindToRecyclerView(recycleIconNetList);
        recycleIconNetList.setAdapter(mIconNetAdapter);
        mIconNetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Item at the tapped position; its URL becomes the selected photo.
                IconResBean.IconUrlsBean iconUrlsBean = (IconResBean.IconUrlsBean) adapter.getItem(position);
                EventBus.getDefault().post(new SelectPhotoMsgEvent().setSelectPhoto(iconUrlsBean.getUrl()));
                // Uses the activity's static instance, so posting the selection is followed by
                // closing the whole selection screen.
                IconSelectActivity.instance.finish();
            }
        });
        // The empty-data layout appears only when the response reports no data.
        if (iconResBean.isEmptyData()){
            mIconNetAdapter.setEmptyView(R.layout.view_empty_data);
        }
    }

    @Override
    public void returnErrInfo(String errMsg) {
        ToastUtils.showToast(errMsg);
    }
}
