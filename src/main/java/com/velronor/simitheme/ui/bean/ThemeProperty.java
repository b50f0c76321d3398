/*
 * Collects the file paths and flags that describe a theme: border images, the lock-screen clock,
 * the icon entry, the full wallpaper and the strip flag. Every getter turns a null or empty value
 * into an empty string, so callers can use the result without a null check, and every setter
 * returns this for chaining. toString prints the raw fields, so unset values show there as null.
 */
package com.velronor.simitheme.ui.bean;

import android.text.TextUtils;

public class ThemeProperty {

    private String borderClipPath;          //边框剪贴画路径
    private String borderCurrentPath;       //边框当前路径
    private String lockTimePath;            //锁屏时钟路径
    /**
     * Despite its name this is a String, not a boolean, and it gets the same empty-string fallback
     * as the path fields.
     */
    private String isIconEntry;               //图标实体
    private String wallpaperFullPath;       //壁纸全局路径
    /**
     * Also stored as text. Any value other than null or empty comes back unchanged, so callers
     * must compare the string themselves.
     */
    private String isStripTheme;            //是否条文件

    /**
     * 获取边框剪贴画路径
     */
    public String getBorderClipPath() {
        // TextUtils.isEmpty treats null and "" alike, so both give "".
        return TextUtils.isEmpty(borderClipPath) ? "" : borderClipPath;
    }

    /**
     * 设置边框剪贴画路径
     */
    public ThemeProperty setBorderClipPath(String borderClipPath) {
        this.borderClipPath = borderClipPath;
        return this;
    }

    /**
     * 获取边框当前路径
     */
    public String getBorderCurrentPath() {
        return TextUtils.isEmpty(borderCurrentPath) ? "" : borderCurrentPath;
    }

    /**
     * 设置边框当前路径
     */
    public ThemeProperty setBorderCurrentPath(String borderCurrentPath) {
        this.borderCurrentPath = borderCurrentPath;
        return this;
    }

    /**
     * 获取锁屏时钟路径
     */
    public String getLockTimePath() {
        return TextUtils.isEmpty(lockTimePath) ? "" : lockTimePath;
    }


    /**
     * 设置锁屏时钟路径
     */
    public ThemeProperty setLockTimePath(String lockTimePath) {
        this.lockTimePath = lockTimePath;
        return this;
    }


    /**
     * 获取图标路径
     */
    public String getIsIconEntry() {
        return TextUtils.isEmpty(isIconEntry) ? "" : isIconEntry;
    }


    /**
     * 设置图标路径
     */
    public ThemeProperty setIsIconEntry(String isIconEntry) {
        this.isIconEntry = isIconEntry;
        return this;
    }


    /**
     * 获取壁纸全局路径
     */
    public String getWallpaperFullPath() {
        return TextUtils.isEmpty(wallpaperFullPath) ? "" : wallpaperFullPath;
    }


    /**
     * 设置壁纸全局路径
     */
    public ThemeProperty setWallpaperFullPath(String wallpaperFullPath) {
        this.wallpaperFullPath = wallpaperFullPath;
        return this;
    }


    /**
     * 获取是否条文件
     */
    public String getIsStripTheme() {
        return TextUtils.isEmpty(isStripTheme) ? "" : isStripTheme;
    }


    /**
     * 设置是否条文件
     */
    public ThemeProperty setIsStripTheme(String isStripTheme) {
        this.isStripTheme = isStripTheme;
        return this;
    }

    @Override
    public String toString() {
        return "ThemeProperty{" +
                "borderClipPath='" + borderClipPath + '\'' +
                ", borderCurrentPath='" + borderCurrentPath + '\'' +
                ", lockTimePath='" + lockTimePath + '\'' +
                ", isIconEntry='" + isIconEntry + '\'' +
                ", wallpaperFullPath='" + wallpaperFullPath + '\'' +
                ", isStripTheme='" + isStripTheme + '\'' +
                '}';
    }
}
