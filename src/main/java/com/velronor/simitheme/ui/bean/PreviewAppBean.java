/*
 * Describes one app shown in a theme preview: a drawable resource id for its icon, its label and
 * an optional border bitmap. Each setter returns this, so all three values can be set in one
 * chained call.
 */
package com.velronor.simitheme.ui.bean;

import android.graphics.Bitmap;

public class PreviewAppBean extends BaseBean {
    /**
     * Holds an Android resource id and stays 0 until it is set.
     */
    private int    appDrawableId;
    private String appName;
    private Bitmap borderBitmap;

    /**
     * 获取appDrawableId
     */
    public int getAppDrawableId() {
        return appDrawableId;
    }


    /**
     * 设置appDrawableId
     */
    public PreviewAppBean setAppDrawableId(int appDrawableId) {
        this.appDrawableId = appDrawableId;
        return this;
    }


    /**
     * 获取appName
     */
    public String getAppName() {
        return appName;
    }


    /**
     * 设置appName
     */
    public PreviewAppBean setAppName(String appName) {
        this.appName = appName;
        return this;
    }


    /**
     * 获取borderBitmap
     */
    public Bitmap getBorderBitmap() {
        return borderBitmap;
    }


    /**
     * 设置borderBitmap
     */
    public PreviewAppBean setBorderBitmap(Bitmap borderBitmap) {
        this.borderBitmap = borderBitmap;
        return this;
    }
}
