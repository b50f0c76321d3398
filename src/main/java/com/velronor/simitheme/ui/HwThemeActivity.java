/*
 * Lists installed themes in a three-column grid and imports the one whose item child view is
 * tapped, so it can be edited again. initView sets the layout manager and then starts loading, so
 * the adapter is only attached once the list arrives. A loading dialog opens before each load or
 * import and closes on whichever callback ends it. An import's result decides between finishing
 * the screen and showing a failure toast.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.common.utils.ThemesHwUtils;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.ui.adapter.HwThemeAdapter;
import com.velronor.simitheme.ui.bean.HwThemeListBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能描述: <br>
 * 已安装主题列表，点击导入该主题重新编辑
 * A successful import finishes this screen, so the design screen repaints on resume.
 */
public class HwThemeActivity extends BaseActivity {

    @Bind(R.id.recycle_hw_theme)
    RecyclerView recycleHwTheme;
    private HwThemeAdapter mHwThemeAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, HwThemeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_hw_theme;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        recycleHwTheme.setHasFixedSize(true);
        // Three columns, vertical, not reversed; this must be in place before initData's onNext
        // attaches the adapter.
        recycleHwTheme.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        initData();
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        finish();
    }

    private void initData() {
        openLoadDialog();
        // The list observable emits once and never completes, so the dialog closes in onNext.
        ThemesHwUtils.getHwThemeListData().subscribe(new Subscriber<List<HwThemeListBean>>() {
            @Override
            public void onCompleted() {
                dismissLoadDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadDialog();
            }

            @Override
            public void onNext(List<HwThemeListBean> hwThemeListBeen) {
                dismissLoadDialog();
                // A new adapter is made for each load; bindToRecyclerView ties it to the list,
                // which setEmptyView needs in order to inflate the empty layout, so binding comes
                // before the empty-view call.
                mHwThemeAdapter = new HwThemeAdapter(hwThemeListBeen);
                mHwThemeAdapter.bindToRecyclerView(recycleHwTheme);
                recycleHwTheme.setAdapter(mHwThemeAdapter);
                if (hwThemeListBeen.size() < 1) {
                    mHwThemeAdapter.setEmptyView(R.layout.view_empty_data);
                }
                // Only child views that the adapter registers for clicks reach this; the item at
                // that position is cast to HwThemeListBean and imported.
                mHwThemeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        stripTheme((HwThemeListBean) adapter.getItem(position));
                    }
                });
            }
        });
    }

    /**
     * 拆解导入主题，成功后返回设计页面
     */
    private void stripTheme(final HwThemeListBean hwThemeListBean) {
        openLoadDialog();
        // Emits exactly one Boolean and never calls onCompleted, so each outcome is handled in
        // onNext or onError; an exception thrown by StripThemesFile reaches onError through
        // subscribe.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(ThemeUtils.StripThemesFile(hwThemeListBean));
            }
        }).compose(RxSchedulers.<Boolean>io_main()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadDialog();
                ToastUtils.showToast(R.string.hw_theme_import_fail);
            }

            @Override
            public void onNext(Boolean success) {
                dismissLoadDialog();
                // On false the screen stays open with a toast, so another theme can be picked.
                if (success) {
                    finish();
                } else {
                    ToastUtils.showToast(R.string.hw_theme_import_fail);
                }
            }
        });
    }
}
