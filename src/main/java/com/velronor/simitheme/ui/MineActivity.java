/*
 * Shows the user's themes in a three-column grid, sorted by descending getTime, and lets the user
 * pick entries for deletion. initData loads the list once, builds the adapter and registers the
 * item tap and long-press handlers; until that list arrives mMineAdapter stays null. A long press
 * puts every item into selection mode and shows the cancel bar. Taps then toggle an item's delete
 * flag, and checkDelStatus relabels the bar as cancel or delete. Tapping the bar either deletes
 * the flagged folders and drops them from the list, or, with nothing flagged, leaves selection
 * mode.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.RxFileUtils;
import com.velronor.simitheme.common.utils.ThemesMineUtils;
import com.velronor.simitheme.ui.adapter.MineAdapter;
import com.velronor.simitheme.ui.bean.MineBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MineActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MineActivity.class);
    }
    @Bind(R.id.recycle_mine)
    RecyclerView recycleMine;
    @Bind(R.id.tv_bar_cancel)
    TextView tvBarCancel;
    @Bind(R.id.rl_bar_cancel)
    RelativeLayout rlBarCancel;
    /**
     * Created in initData's onNext. onCancelClick and the item handlers read and replace its data
     * list, which holds the per-item delete and radio flags.
     */
    MineAdapter mMineAdapter;
    /**
     * Inflated once without a parent, and reused both when the loaded list is empty and when
     * deletion removes every item.
     */
    View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_inbox_empty, null);
        recycleMine.setHasFixedSize(true);
        recycleMine.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        initData();
    }

    @OnClick(R.id.rl_bar_back)
    public void onBackClick() {
        finish();
    }

    /**
     * 取消勾选
     */
    @OnClick(R.id.rl_bar_cancel)
    public void onCancelClick() {
        // checkDelStatus picks the branch: with at least one flagged item the bar means delete,
        // otherwise it means leave selection mode.
        if (checkDelStatus()) {
            // 删除主题文件夹
            if (mMineAdapter != null) {
                List<File> dirList = new ArrayList<>();
                List<MineBean> data = mMineAdapter.getData();
                List<MineBean> newData = new ArrayList<>();
                // Splits the list in one pass: flagged items become folders to delete and the rest
                // form the new list. With A and C flagged in [A, B, C], dirList gets the paths of
                // A and C and newData is [B].
                for (int i = 0; i < data.size(); i++) {
                    MineBean mineBean = data.get(i);
                    if (mineBean.isDelStatus()) {
                        dirList.add(new File(mineBean.getMinePath()));
                    } else {
                        newData.add(mineBean);
                    }
                }
                // The list is replaced without waiting for delThemeFile, so flagged items leave
                // the grid whatever the deletion result.
                delThemeFile(dirList);
                mMineAdapter.setNewData(newData);
                // Called again to relabel the bar. With every flagged item gone the count is 0, so
                // the text returns to cancel, while the remaining items keep their visible radios
                // until the bar is tapped once more.
                checkDelStatus();
                if (newData.size() < 1) {
                    mMineAdapter.setEmptyView(emptyView);
                }
            }
        } else {
            // 点击取消
            rlBarCancel.setVisibility(View.GONE);
            // Clears both flags on every item and hands the same list back to the adapter so it
            // redraws without radios.
            if (mMineAdapter != null) {
                List<MineBean> data = mMineAdapter.getData();
                for (MineBean mineBean : data) {
                    mineBean.setDelStatus(false);
                    mineBean.setRadioVisiable(false);
                }
                mMineAdapter.setNewData(data);
            }
        }
    }

    private void initData() {
        // The load dialog is dismissed from onNext, onError and onCompleted, so it closes
        // whichever way the load ends.
        openLoadDialog();
        ThemesMineUtils.getMineListData()
                       .subscribe(new Subscriber<List<MineBean>>() {
                           @Override
                           public void onCompleted() {
                               dismissLoadDialog();
                           }

                           @Override
                           public void onError(Throwable e) {
                               dismissLoadDialog();
                           }

                           @Override
                           public void onNext(List<MineBean> mineBeenList) {
                               dismissLoadDialog();
                               // 排序
                               Collections.sort(mineBeenList, new Comparator<MineBean>() {
                                   @Override
                                   public int compare(MineBean o1, MineBean o2) {
                                       int result = -1; //返回-1 不交换位置
                                       try {
                                           // Newer first: returns 1 when o1 is older than o2 and
                                           // 0 for equal times. If getTime throws, the result
                                           // stays -1.
                                           result = o2.getTime().compareTo(o1.getTime());
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }
                                       return result;
                                   }
                               });
                               // 数据
                               mMineAdapter = new MineAdapter(mineBeenList);
                               mMineAdapter.bindToRecyclerView(recycleMine);
                               recycleMine.setAdapter(mMineAdapter);
                               if (mineBeenList.size() < 1) {
                                   mMineAdapter.setEmptyView(emptyView);
                               }
                               // The empty view's confirm button is wired here even when the list
                               // is not empty. This way it also works once onCancelClick shows the
                               // empty view after every item is deleted.
                               RelativeLayout inboxConfirm =
                                       (RelativeLayout) emptyView.findViewById(R.id.rl_inbox_empty_confirm);
                               inboxConfirm.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       finish();
                                   }
                               });
                               // 点击item
                               mMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                   @Override
                                   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                       // Outside selection mode a tap opens the detail screen,
                                       // with the bean passed as a Serializable bundle extra.
                                       // Inside selection mode the tap flips the item's delete
                                       // flag, refreshes that position and relabels the bar.
                                       MineBean mineBean = (MineBean) adapter.getItem(position);
                                       // 跳转详情页面
                                       if (!mineBean.isRadioVisiable()) {
                                           Bundle bundle = new Bundle();
                                           bundle.putSerializable(MineDetailActivity.Mine_Detail_Bundle_Flag, mineBean);
                                           startAct(MineDetailActivity.newIntent(mContext, bundle));
                                       } else {
                                           mineBean.setDelStatus(!mineBean.isDelStatus());
                                           adapter.setData(position, mineBean);
                                           checkDelStatus();
                                       }
                                   }
                               });
                               // 长按事件
                               mMineAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                                   @Override
                                   public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                                       // A long press on any item shows radios on all items and
                                       // shows the bar, but it does not flag the pressed item.
                                       // Returning true marks the press as handled.
                                       List<MineBean> mineBeanList = adapter.getData();
                                       for (MineBean mineBean : mineBeanList) {
                                           mineBean.setRadioVisiable(true);
                                       }
                                       adapter.setNewData(mineBeanList);
                                       rlBarCancel.setVisibility(View.VISIBLE);
                                       return true;
                                   }
                               });
                           }
                       });
    }

    /**
     * 检查删除状态
     *
     * @return 删除状态
     */
    private boolean checkDelStatus() {
        // Counts the flagged items in the adapter's list, so the adapter must already exist. A
        // count of zero sets the bar text to cancel and returns false; any other count sets it to
        // delete and returns true. Two flagged items, for example, give delete and true.
        boolean result = false;
        List<MineBean> mineBeanList = mMineAdapter.getData();
        int delCheckCount = 0;
        for (MineBean mineBean : mineBeanList) {
            if (mineBean.isDelStatus()) {
                delCheckCount++;
            }
        }
        if (delCheckCount == 0) {
            tvBarCancel.setText(getString(R.string.cancel));
        } else {
            tvBarCancel.setText(getString(R.string.del));
            result = true;
        }
        return result;
    }

    /**
     * 删除主题文件
     */
    private void delThemeFile(final List<File> dirList) {
        LogUtils.logd("-- 删除列表:" + dirList.size());
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The whole list goes to RxFileUtils.deleteDirByList in one call, and its single
                // Boolean result is emitted.
                subscriber.onNext(RxFileUtils.deleteDirByList(dirList));
            }
        })
                  .compose(RxSchedulers.<Boolean>io_main())
                  .subscribe(new Subscriber<Boolean>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onNext(Boolean aBoolean) {
                          // The deletion result is only logged; nothing is restored in the list
                          // when it is false.
                          LogUtils.logd("-- 删除：" + aBoolean);
                      }
                  });
    }
}
