/*
 * Issues the category and wallpaper requests through the model and routes each result to the view.
 * Both handlers follow one pattern: a response whose isOk is true reaches the matching return
 * method, and any other response becomes an error carrying its getMsg text. Each subscription is
 * registered in mRxManage.
 */
package com.velronor.simitheme.ui.presenter;

import com.velronor.simitheme.base.rx.RxSubscriber;
import com.velronor.simitheme.ui.bean.req.TypeReqBean;
import com.velronor.simitheme.ui.bean.req.WallpaperReqBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.velronor.simitheme.ui.bean.res.WallpaperTypeResBean;
import com.velronor.simitheme.ui.contract.WallpaperContract;

public class WallpaperPresenter extends WallpaperContract.Presenter {
    @Override
    public void getTypeInfoRequest(TypeReqBean typeReqBean) {
        mRxManage.add(mModel.getTypeInfo(typeReqBean).subscribe(new RxSubscriber<WallpaperTypeResBean>(mContext, true) {
            @Override
            protected void _onNext(WallpaperTypeResBean wallpaperTypeResBean) {
                if (wallpaperTypeResBean.isOk()) {
                    mView.returnTypeInfo(wallpaperTypeResBean);
                } else {
                    // Routing a rejected response through _onError means the view sees it exactly
                    // like a failed request, through returnErrInfo.
                    _onError(wallpaperTypeResBean.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.returnErrInfo(message);
            }
        }));
    }

    @Override
    public void getWallpaperInfoRequest(WallpaperReqBean wallpaperReqBean) {
        mRxManage.add(mModel.getWallpaperInfo(wallpaperReqBean).subscribe(new RxSubscriber<WallpaperResBean>(mContext, true) {
            @Override
            protected void _onNext(WallpaperResBean wallpaperResBean) {
                if (wallpaperResBean.isOk()) {
                    mView.returnWallpaperInfo(wallpaperResBean);
                } else {
                    // Follows the same rule as for categories: a response that is not ok reaches
                    // the view only as its message string.
                    _onError(wallpaperResBean.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.returnErrInfo(message);
            }
        }));
    }
}
