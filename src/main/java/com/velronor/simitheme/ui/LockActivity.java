/*
 * Edits the list of lock-screen slides shown in a horizontal DiscreteScrollView. The list starts
 * from SharedPreferencesUtil or, when nothing is saved, from a single add placeholder; the check
 * button and the back key save it back. A slide's image comes either from the local album flow,
 * which leaves the chosen path in AppConstant.Select_Lock_Photo, or from LockNetActivity, whose
 * pick is downloaded in onActivityResult to a temp file whose path goes into the same field.
 * onResume then writes that path into the slide at mSelectPosition, saves it through ThemeUtils
 * and clears the field.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.FileDownloadUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.ui.adapter.LockAdapter;
import com.velronor.simitheme.ui.bean.LockBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.Orientation;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: <br>
 * 屏保更换主题
 */
public class LockActivity extends BaseActivity
{
    /**
     * Extra key under which the result Intent carries the chosen BgOrFramesBean, read in
     * onActivityResult.
     */
    public static final String Lock_Select_Photo = "Lock_Select_Photo";
    public static final String Lock_Select_Time = "Lock_Select_Time";
    @Bind(R.id.recycle_lock_list)
    DiscreteScrollView recycleLockList;
    @Bind(R.id.rl_lock_select_local)
    RelativeLayout rlLockSelectLocal;
    @Bind(R.id.rl_lock_select_net)
    RelativeLayout rlLockSelectNet;

    private LockAdapter mLockAdapter;
    /**
     * Slot that a pending photo goes into, set from the centred item or the tapped card before
     * leaving; onResume skips the write when it is -1.
     */
    private int mSelectPosition = 0;

    public static Intent newIntent(Context context)
    {
        return new Intent(context, LockActivity.class);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.act_lock;
    }

    @Override
    public void initPresenter()
    {

    }

    @Override
    public void initView()
    {
        recycleLockList.setOrientation(Orientation.HORIZONTAL);
        // A minimum scale of 1 keeps neighbouring slides at full size.
        recycleLockList.setItemTransformer(new ScaleTransformer.Builder().setMinScale(1f).build());
        initAdapter();
    }

    @OnClick(R.id.rl_lock_bar_check)
    public void onCheckClick()
    {
        if (mLockAdapter != null)
        {
            // Saves the adapter's current list, including any slot filled in onResume.
            SharedPreferencesUtil.setLockList(mLockAdapter.getData());
        }
        finish();
    }

    @OnClick(R.id.rl_lock_bar_back)
    public void onBackClick()
    {
        finish();
    }

    @OnClick(R.id.rl_lock_select_local)
    public void onLocalClick()
    {
        // Remembers the centred slide before leaving, so onResume knows which slot gets the picked
        // photo.
        mSelectPosition = recycleLockList.getCurrentItem();
        startAct(LocalAlbumActivity.newIntent(mContext, false));
    }

    @OnClick(R.id.rl_lock_select_net)
    public void onNetClick()
    {
        mSelectPosition = recycleLockList.getCurrentItem();
        // Request code 0 is what onActivityResult checks to recognise the network pick.
        startActivityForResult(LockNetActivity.newIntent(mContext), 0);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        onCheckClick();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (mLockAdapter != null)
        {
            List<LockBean> lockBeanList = mLockAdapter.getData();

            // This runs on every resume, so the path is applied once and then the shared field is
            // emptied. File names are one-based: position 0 gives unlock_wallpaper_1.jpg.
            if (mSelectPosition != -1
                    && !TextUtils.isEmpty(AppConstant.Select_Lock_Photo))
            {
                LockBean lockBean = mLockAdapter.getItem(mSelectPosition);
                lockBean.setSelectLockPhoto(AppConstant.Select_Lock_Photo);
                lockBean.setLockFileName("unlock_wallpaper_" + (mSelectPosition + 1) + ".jpg");
                mLockAdapter.setData(mSelectPosition, lockBean);
                ThemeUtils.saveLockEx(lockBean);
                AppConstant.Select_Lock_Photo = "";
            }
            // Resubmits the same list so the view redraws with any change.
            mLockAdapter.setNewData(lockBeanList);
        }
    }

    private void initAdapter()
    {
        List<LockBean> lockBeans = new ArrayList<>();
        List<LockBean> savedLockBeans = SharedPreferencesUtil.getLockList();
        // A saved list replaces the default; only when nothing is saved does the list start with
        // one placeholder marked as add.
        if (savedLockBeans != null)
        {
            lockBeans = savedLockBeans;
        } else
        {
            LockBean lockBean = new LockBean().setAdd(true);
            lockBeans.add(lockBean);
        }
        mLockAdapter = new LockAdapter(lockBeans);
        recycleLockList.setAdapter(mLockAdapter);
        mLockAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                switch (view.getId())
                {
                    case R.id.card_wallpaper_select:
                        // The tapped card's slot, which need not be the centred one.
                        mSelectPosition = position;
                        LockBean lockBean = (LockBean) adapter.getItem(position);
                        // An empty slot opens the album picker; a filled one shares the whole list
                        // through AppConstant.CurrentLockBeanList and tags the bundle with this
                        // class's simple name.
                        if (TextUtils.isEmpty(lockBean.getSelectLockPhoto()))
                        {
                            startAct(LocalAlbumActivity.newIntent(mContext, false));
                        } else
                        {
                            AppConstant.CurrentLockBeanList = adapter.getData();
                            Bundle bundle = new Bundle();
                            bundle.putString(FullScreenPhotoActivity.Full_Bundle_flag, LockActivity.class.getSimpleName());
                            startAct(FullScreenPhotoActivity.newIntent(mContext, bundle));
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 comes from onNetClick; null data means nothing came back, so nothing is
        // downloaded.
        if (requestCode == 0 && data != null)
        {
            openLoadDialog();
            WallpaperResBean.BgOrFramesBean bgOrFramesBean = (WallpaperResBean.BgOrFramesBean) data.getSerializableExtra(Lock_Select_Photo);
            File downDir = new File(AppConstant.BaseSystemTempFolderPath);
            // The download target is a .jpg named by the current time, under the same aTemp folder
            // used for crops.
            final File saveFile = new File(downDir, "/aTemp/" + System.currentTimeMillis() + ".jpg");
            FileDownloadUtils.downHomeLockFile(bgOrFramesBean.getImgFileDownUrl(), saveFile, new FileDownloadCallback()
            {
                @Override
                public void onFailure()
                {
                    super.onFailure();
                    LogUtils.logd("-- 失败");
                    // Failure clears the pending path so onResume writes nothing.
                    AppConstant.Select_Lock_Photo = "";
                    dismissLoadDialog();
                }

                @Override
                public void onDone()
                {
                    super.onDone();
                    LogUtils.logd("-- 成功");
                    AppConstant.Select_Lock_Photo = saveFile.getAbsolutePath();
                    // onResume is called directly to apply the downloaded path to the remembered
                    // slot without waiting for a lifecycle resume.
                    onResume();
                    dismissLoadDialog();
                }
            });
        }
    }
}
