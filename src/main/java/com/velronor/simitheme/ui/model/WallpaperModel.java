/*
 * Supplies the wallpaper presenter with two remote queries, one for wallpaper categories and one
 * for wallpapers. Each passes its request bean to the shared Api client and returns the Observable
 * through the same RxSchedulers.io_main transformer.
 */
package com.velronor.simitheme.ui.model;

import com.velronor.simitheme.base.net.Api;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.ui.bean.req.TypeReqBean;
import com.velronor.simitheme.ui.bean.req.WallpaperReqBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.velronor.simitheme.ui.bean.res.WallpaperTypeResBean;
import com.velronor.simitheme.ui.contract.WallpaperContract;

import rx.Observable;

public class WallpaperModel implements WallpaperContract.Model {

    @Override
    public Observable<WallpaperTypeResBean> getTypeInfo(TypeReqBean typeReqBean) {
        // Returns the Observable without subscribing to it; the presenter subscribes and keeps the
        // subscription.
        return Api.getDefault().getTypeInfo(typeReqBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<WallpaperResBean> getWallpaperInfo(WallpaperReqBean wallpaperReqBean) {
        return Api.getDefault().getWallpaperInfo(wallpaperReqBean).compose(RxSchedulers.io_main());
    }
}
