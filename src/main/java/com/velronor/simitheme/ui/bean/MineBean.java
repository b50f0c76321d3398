/*
 * Holds one saved-theme entry for a list: preview image files, a stored path, an attached HwTheme,
 * a timestamp kept as text, and two view flags for multi-select and radio visibility. Every setter
 * returns this, so an entry can be built in one chained expression, and two getters derive values
 * on demand: the wallpaper path from the preview list and a Date from the stored text.
 */
package com.velronor.simitheme.ui.bean;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MineBean extends BaseBean {

    private List<File>    previewList;
    private String        minePath;
    private HwTheme       mHwTheme;
    /**
     * Kept as text in the form yyyy-MM-dd HH:mm:ss; getTime converts it on each call.
     */
    private String time;
    private boolean isDelStatus;
    private boolean isRadioVisiable;

    /**
     * 获取previewlist
     */
    public List<File> getPreviewList() {
        return previewList;
    }

    /**
     * 设置previewlist
     */
    public MineBean setPreviewList(List<File> previewList) {
        this.previewList = previewList;
        return this;
    }

    /**
     * 获取minepath
     */
    public String getMinePath() {
        return minePath;
    }

    /**
     * 设置minepath
     */
    public MineBean setMinePath(String minePath) {
        this.minePath = minePath;
        return this;
    }

    /**
     * 获取HwTheme
     */
    public HwTheme getHwTheme() {
        return mHwTheme;
    }

    /**
     * 设置HwTheme
     */
    public MineBean setHwTheme(HwTheme hwTheme) {
        mHwTheme = hwTheme;
        return this;
    }

    /**
     * 获取时间
     */
    public Date getTime() throws ParseException {
        // A new formatter is built on each call, so no formatter instance is shared between calls.
        // Text such as 2020-01-05 08:30:00 parses, while text in another layout makes parse throw
        // ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
    }

    /**
     * 设置时间
     */
    public MineBean setTime(String time) {
        this.time = time;
        return this;
    }

    /**
     * 获取壁纸
     */
    public String getMineWallpaper() {
        // The first preview file stands for the wallpaper. With a null or empty list the result is
        // an empty string rather than null.
        return previewList != null && previewList.size() > 0 ? previewList.get(0).getAbsolutePath() : "";
    }

    /**
     * 获取是否多选
     */
    public boolean isDelStatus() {
        return isDelStatus;
    }

    /**
     * 设置是否多选
     */
    public MineBean setDelStatus(boolean delStatus) {
        isDelStatus = delStatus;
        return this;
    }

    /**
     * 获取是否显示radio
     */
    public boolean isRadioVisiable() {
        return isRadioVisiable;
    }

    /**
     * 设置是否显示radio
     */
    public MineBean setRadioVisiable(boolean radioVisiable) {
        isRadioVisiable = radioVisiable;
        return this;
    }

    @Override
    public String toString() {
        return "MineBean{" +
                "previewList=" + previewList +
                ", minePath='" + minePath + '\'' +
                ", mHwTheme=" + mHwTheme +
                ", time='" + time + '\'' +
                ", isDelStatus=" + isDelStatus +
                ", isRadioVisiable=" + isRadioVisiable +
                '}';
    }
}
