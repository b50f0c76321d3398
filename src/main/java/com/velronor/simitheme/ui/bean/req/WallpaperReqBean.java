/*
 * Request parameters for one page of a wallpaper list: the category type, the page number and the
 * enum id, all kept as strings. Each setter returns this, so a request can be built in one chain.
 */
package com.velronor.simitheme.ui.bean.req;

/**
 * 上传
 */
public class WallpaperReqBean extends BaseReqBean {

    /**
     * type : 上传，个性化壁纸 0， 动态壁纸 1
     */

    private String type;
    /**
     * pageNo : 1
     */

    private String pageNo;
    /**
     * enumId : 3
     */

    private String enumId;


    /**
     * 设置上传，个性化壁纸 0， 动态壁纸 1
     */
    public WallpaperReqBean setType(String type) {
        this.type = type;
        return this;
    }


    /**
     * 设置pageNo
     */
    public WallpaperReqBean setPageNo(String pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /**
     * 设置enumId
     */
    public WallpaperReqBean setEnumId(String enumId) {
        this.enumId = enumId;
        return this;
    }

}
