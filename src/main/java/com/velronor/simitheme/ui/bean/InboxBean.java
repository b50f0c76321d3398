/*
 * Describes one received theme entry: wallpaper path, theme path, parsed theme details and a time
 * string. It also carries flags for delete mode, radio visibility, first picture load and file
 * deletion. getTime turns the stored string into a Date, substituting the current moment when no
 * time is stored.
 */
package com.velronor.simitheme.ui.bean;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 收件箱配色 实体
 */
public class InboxBean extends BaseBean {

    private String  wallpaperPath;//壁纸地址
    private String  inboxPath;//配色地址
    private HwTheme mHwTheme;
    private String  time;
    private boolean isDelStatus;
    private boolean isRadioVisiable;
    private boolean isFirstLoadPic;
    private boolean isDelFile;


    public String getWallpaperPath() {
        return wallpaperPath;
    }

    public InboxBean setWallpaperPath(String wallpaperPath) {
        this.wallpaperPath = wallpaperPath;
        return this;
    }

    public String getInboxPath() {
        return inboxPath;
    }

    public InboxBean setInboxPath(String inboxPath) {
        this.inboxPath = inboxPath;
        return this;
    }

    public HwTheme getHwTheme() {
        return mHwTheme;
    }

    public InboxBean setHwTheme(HwTheme hwTheme) {
        mHwTheme = hwTheme;
        return this;
    }

    /**
     * Throws ParseException when a non-empty time does not match yyyy-MM-dd HH:mm:ss.
     */
    public Date getTime() throws ParseException {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (TextUtils.isEmpty(time)) {
            // Formatting now and parsing it back drops the milliseconds, so an empty time yields
            // the current second, at the same precision as stored times.
            String format = sdf.format(new Date());
            return sdf.parse(format);
        }
        return sdf.parse(time);
    }

    public InboxBean setTime(String time) {
        this.time = time;
        return this;
    }

    public boolean isDelStatus() {
        return isDelStatus;
    }

    public InboxBean setDelStatus(boolean delStatus) {
        isDelStatus = delStatus;
        return this;
    }

    public boolean isRadioVisiable() {
        return isRadioVisiable;
    }

    public InboxBean setRadioVisiable(boolean radioVisiable) {
        isRadioVisiable = radioVisiable;
        return this;
    }

    public boolean isFirstLoadPic() {
        return isFirstLoadPic;
    }

    public InboxBean setFirstLoadPic(boolean firstLoadPic) {
        isFirstLoadPic = firstLoadPic;
        return this;
    }

    public boolean isDelFile() {
        return isDelFile;
    }

    public InboxBean setDelFile(boolean delFile) {
        isDelFile = delFile;
        return this;
    }

    /**
     * Prints only the paths, the theme and the raw time; the four flags are left out.
     */
    @Override
    public String toString() {
        return "InboxBean{" +
                "wallpaperPath='" + wallpaperPath + '\'' +
                ", inboxPath='" + inboxPath + '\'' +
                ", mHwTheme=" + mHwTheme +
                ", time='" + time + '\'' +
                '}';
    }
}
