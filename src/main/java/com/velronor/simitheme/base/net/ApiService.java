/*
 * Declares the Retrofit endpoints for wallpapers, icons and type-based themes, each returning an
 * RxJava 1 Observable of its response bean. All three POST to the same relative path and differ
 * only in the request bean sent and the response bean parsed, so the server must tell them apart
 * by the body. The path is resolved against the base URL that the Retrofit instance is built with.
 */
package com.velronor.simitheme.base.net;

import com.velronor.simitheme.ui.bean.req.IconReqBean;
import com.velronor.simitheme.ui.bean.req.TypeReqBean;
import com.velronor.simitheme.ui.bean.req.WallpaperReqBean;
import com.velronor.simitheme.ui.bean.res.IconResBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.velronor.simitheme.ui.bean.res.WallpaperTypeResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    String host = "themeService/data.html";//地址接口上线，测试和上线地址不同
    String uploadHost = "";//上传地址，可以换

    /**
     * 获取背景
     *
     * @param wallpaperReqBean
     * @return
     */
    @POST(host)
    Observable<WallpaperResBean> getWallpaperInfo(@Body WallpaperReqBean wallpaperReqBean);

    /**
     * 获取边框
     *
     * @param iconReqBean
     * @return
     */
    @POST(host)
    Observable<IconResBean> getIconInfo(@Body IconReqBean iconReqBean);


    /**
     * 根据类型获取主题包
     *
     * @param typeReqBean
     * @return
     */
    @POST(host)
    Observable<WallpaperTypeResBean> getTypeInfo(@Body TypeReqBean typeReqBean);

}
