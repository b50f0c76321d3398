/*
 * Shows saved themes as a three-column grid, newest first, and lets the user either apply one
 * again or delete several. initData loads the list asynchronously and creates the adapter and its
 * listeners in onNext, so mInboxAdapter stays null until the list arrives. A long press puts every
 * item into selection mode and shows the top-bar button. Tapping an item then toggles its delete
 * mark, and checkDelStatus switches the button label between cancel and delete. Pressing the
 * button either deletes the marked themes' directories in the background and drops them from the
 * list, or, with nothing marked, leaves selection mode. The theme currently in use, looked up in
 * shared preferences, can be neither applied again nor deleted.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.RxFileUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.common.utils.ThemesInboxUtils;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.ui.adapter.InboxAdapter;
import com.velronor.simitheme.ui.bean.InboxBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class InboxActivity extends BaseActivity {


    @Bind(R.id.recycle_inbox)
    RecyclerView    recycleInbox;
    @Bind(R.id.rl_bar_cancel)
    RelativeLayout  rlBarCancel;
    @Bind(R.id.tv_bar_cancel)
    TextView        tvBarCancel;
    /**
     * Null until initData's onNext builds it; onCancelClick checks for that before using it.
     */
    private InboxAdapter mInboxAdapter;


    public static Intent newIntent(Context context) {
        return new Intent(context, InboxActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_inbox;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        recycleInbox.setHasFixedSize(true);
        // Three columns, scrolling vertically, not reversed.
        recycleInbox.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

        initData();

    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.rl_bar_cancel)
    public void onCancelClick() {
        // checkDelStatus both decides the branch and refreshes the button label. It returns true
        // when at least one item is marked, so the button acts as delete; otherwise it acts as
        // cancel.
        if (checkDelStatus()) {
            if (mInboxAdapter != null) {
                List<File> dirList = new ArrayList<>();
                List<InboxBean> data = mInboxAdapter.getData();
                List<InboxBean> newData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    InboxBean inboxBean = data.get(i);
                    if (inboxBean.isDelStatus()) {
                        // Each entry's inbox path points at a file inside its theme directory, and
                        // that parent directory is what gets deleted. For an entry at dir/file,
                        // dir is queued.
                        File file = new File(inboxBean.getInboxPath());
                        dirList.add(file.getParentFile());
                    } else {
                        newData.add(inboxBean);
                    }
                }
                // Deletion runs in the background; the list is updated right away without waiting
                // for its result.
                delThemeFile(dirList);
                mInboxAdapter.setNewData(newData);
                // The marked items were just removed, so none are marked now and this resets the
                // label to cancel. Selection mode stays on.
                checkDelStatus();
            }
        } else {
            // Nothing is marked: hide the button and clear every mark and radio to leave selection
            // mode.
            rlBarCancel.setVisibility(View.GONE);
            if (mInboxAdapter != null) {
                List<InboxBean> data = mInboxAdapter.getData();
                for (InboxBean inboxBean : data) {
                    inboxBean.setDelStatus(false);
                    inboxBean.setRadioVisiable(false);
                }
                mInboxAdapter.setNewData(data);
            }
        }
    }

    private void initData() {

        // Inflated up front so the empty-state view is ready when the list arrives in onNext.
        final View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_inbox_empty, null);

        // The loading dialog is dismissed in each callback below, so it closes whether the list
        // arrives, loading fails, or the stream just completes.
        openLoadDialog();
        ThemesInboxUtils.getInboxListData().subscribe(new Subscriber<List<InboxBean>>() {
            @Override
            public void onCompleted() {
                dismissLoadDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadDialog();
            }

            @Override
            public void onNext(List<InboxBean> inboxBeen) {
                dismissLoadDialog();


                // 根据时间对列表进行排序
                Collections.sort(inboxBeen, new Comparator<InboxBean>() {
                    @Override
                    public int compare(InboxBean o1, InboxBean o2) {
                        // Compares o2 against o1, giving descending time. For example, with times
                        // 5 and 9, 9.compareTo(5) is positive, so the 9 entry sorts first. If
                        // reading or comparing a time throws, -1 is returned and o1 is placed
                        // before o2.
                        int value = -1;
                        try {
                            value = o2.getTime().compareTo(o1.getTime());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return value;
                    }
                });

                mInboxAdapter = new InboxAdapter(inboxBeen);
                mInboxAdapter.bindToRecyclerView(recycleInbox);
                recycleInbox.setAdapter(mInboxAdapter);
                // The empty view is only attached when the loaded list is empty.
                if (inboxBeen.size() < 1) {
                    mInboxAdapter.setEmptyView(emptyView);
                }
                // The confirm button on the empty view closes the screen; it is wired even when
                // the list is not empty.
                RelativeLayout inboxConfirm = (RelativeLayout) emptyView.findViewById(R.id.rl_inbox_empty_confirm);
                inboxConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mInboxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        final InboxBean inboxBean = (InboxBean) adapter.getItem(position);
                        // Outside selection mode a tap offers to apply the theme again. In
                        // selection mode it toggles the item's delete mark.
                        if (!inboxBean.isRadioVisiable()) {
                            if (checkIsCurrentTheme(inboxBean.getInboxPath())) {
                                ToastUtils.showToast(getString(R.string.inbox_again_refuse_tip));
                            } else {
                                new MaterialDialog.Builder(mContext).title(getString(R.string.inbox_again_dialog_title)).content(getString(R.string.inbox_again_dialog_content)).negativeText(getString(R.string.cancel)).positiveText(getString(R.string.confirm)).onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        LogUtils.logd("-- inboxBean:" + inboxBean.toString());
                                        // Applies the saved theme again from its entry, then
                                        // closes the inbox.
                                        ThemeUtils.againDesignTheme(inboxBean);
                                        finish();
                                    }
                                }).show();
                            }
                        } else {
                            if (checkIsCurrentTheme(inboxBean.getInboxPath())) {
                                ToastUtils.showToast(getString(R.string.inbox_del_refuse_tip));
                            } else {
                                // Flips the mark, redraws that one row through setData, and
                                // updates the button label.
                                inboxBean.setDelStatus(!inboxBean.isDelStatus());
                                adapter.setData(position, inboxBean);
                                checkDelStatus();
                            }
                        }
                    }
                });
                mInboxAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                    @Override
                    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                        // A long press on any item switches all items into selection mode at once.
                        // Returning true consumes the press, so no click follows it.
                        List<InboxBean> inboxBeanList = adapter.getData();
                        for (InboxBean inboxBean : inboxBeanList) {
                            inboxBean.setFirstLoadPic(false);
                            inboxBean.setRadioVisiable(true);
                        }
                        adapter.setNewData(inboxBeanList);
                        rlBarCancel.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Counts the marked items. For example, 2 marked gives the label del and returns true; 0
     * marked gives cancel and returns false.
     */
    private boolean checkDelStatus() {
        boolean iSdelStatus = false;
        List<InboxBean> data = mInboxAdapter.getData();
        int delCheckCount = 0;
        for (InboxBean inboxBean : data) {
            if (inboxBean.isDelStatus()) {
                delCheckCount += 1;
            }
        }

        if (delCheckCount == 0) {
            tvBarCancel.setText(getString(R.string.cancel));
        } else {
            tvBarCancel.setText(getString(R.string.del));
            iSdelStatus = true;
        }

        return iSdelStatus;
    }

    /**
     * 检查是否为当前使用的主题... ...
     */
    private boolean checkIsCurrentTheme(String themePath) {
        // An empty default is used when no current theme is stored. The match is exact string
        // equality of the paths, and TextUtils.equals also accepts nulls.
        String    currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        return TextUtils.equals(themePath, currentThemePath);
    }

    /**
     * Deletes the given directories inside an Observable passed through RxSchedulers.io_main. The
     * boolean result is only logged, and onError and onCompleted do nothing.
     */
    private void delThemeFile(final List<File> dirList) {
        LogUtils.logd("-- 删除列表:" + dirList.size());
        rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(RxFileUtils.deleteDirByList(dirList));
            }
        }).compose(RxSchedulers.<Boolean>io_main()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                LogUtils.logd("-- 删除：" + aBoolean);
            }
        });
    }


}
