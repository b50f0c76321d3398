/*
 * Groups the view, model and presenter types for wallpaper browsing, with two request paths: one
 * for the category list and one for a page of wallpapers. On each path the presenter takes a
 * request bean and the model returns an rx Observable of the matching response. The view has a
 * separate result callback per path and declares a single error callback for both.
 */
package com.velronor.simitheme.ui.contract;

import com.velronor.simitheme.base.BaseModel;
import com.velronor.simitheme.base.BasePresenter;
import com.velronor.simitheme.base.BaseView;
import com.velronor.simitheme.ui.bean.req.TypeReqBean;
import com.velronor.simitheme.ui.bean.req.WallpaperReqBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.velronor.simitheme.ui.bean.res.WallpaperTypeResBean;

import rx.Observable;

/**
 * 上传壁纸
 */
public interface WallpaperContract {

    interface View extends BaseView {

        void returnTypeInfo(WallpaperTypeResBean resBean);

        void returnWallpaperInfo(WallpaperResBean resBean);

        void returnErrInfo(String err);

    }

    interface Model extends BaseModel {

        Observable<WallpaperTypeResBean> getTypeInfo(TypeReqBean bean);

        Observable<WallpaperResBean> getWallpaperInfo(WallpaperReqBean bean);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeInfoRequest(TypeReqBean bean);

        public abstract void getWallpaperInfoRequest(WallpaperReqBean bean);

    }

}
