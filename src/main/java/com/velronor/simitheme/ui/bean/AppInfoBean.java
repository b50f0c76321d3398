/*
 * Holds what is known about one installed app for the icon-picking screens, and serves as the row
 * item of PreviewSystemAppAdapter. That adapter reads name, icon, selectIconPhoto, isNetSelectIcon
 * and borderBitmap to choose between a plain icon and a bordered one. Every setter returns the
 * bean so a whole record can be filled in one chained expression. The field pairs image/icon and
 * appName/name are separate, and nothing here keeps them in step.
 */
package com.velronor.simitheme.ui.bean;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 应用信息 实体
 * 激活APP视图
 */
public class AppInfoBean extends BaseBean {

    private Drawable image;//定义id指向应用图标
    private String appName;//定义应用名称
    private ApplicationInfo mApplicationInfo;//应用信息类
    private String dataDir;//应用程序路径
    /**
     * This is the Drawable the preview adapter shows when no icon photo is set.
     */
    private Drawable icon;// 应用程序图标
    private String id;  //应用id
    /**
     * The preview adapter labels cells with this field, not with appName.
     */
    private String name;//应用名称
    private String launcherName;// 详细名字
    private String packageName;// 应用程序所对应的包名
    /**
     * Holds only what the caller sets; nothing here derives it from mApplicationInfo.
     */
    private boolean sysApp;
    private boolean isSelect;//是否选中改图标
    /**
     * Null or empty means no photo was chosen, and the preview adapter then falls back to icon.
     */
    private String selectIconPhoto;//选中图标url
    /**
     * When true, the preview adapter ignores borderBitmap and shows the plain icon.
     */
    private boolean isNetSelectIcon;//是否是网络图标

    /**
     * Per-app bordered icon; when it is non-null and isNetSelectIcon is false, the preview cell
     * hides the plain icon and shows this bitmap over the shared border background and shadow.
     */
    private Bitmap borderBitmap;
    private boolean isDelFlag;

    public Drawable getImage() {
        return image;
    }

    public AppInfoBean setImage(Drawable image) {
        this.image = image;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public AppInfoBean setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public ApplicationInfo getApplicationInfo() {
        return mApplicationInfo;
    }

    public AppInfoBean setApplicationInfo(ApplicationInfo applicationInfo) {
        mApplicationInfo = applicationInfo;
        return this;
    }

    public String getDataDir() {
        return dataDir;
    }

    public AppInfoBean setDataDir(String dataDir) {
        this.dataDir = dataDir;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public AppInfoBean setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public String getId() {
        return id;
    }

    public AppInfoBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public AppInfoBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getLauncherName() {
        return launcherName;
    }

    public AppInfoBean setLauncherName(String launcherName) {
        this.launcherName = launcherName;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public AppInfoBean setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public boolean isSysApp() {
        return sysApp;
    }

    public AppInfoBean setSysApp(boolean sysApp) {
        this.sysApp = sysApp;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public AppInfoBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public String getSelectIconPhoto() {
        return selectIconPhoto;
    }

    public AppInfoBean setSelectIconPhoto(String selectIconPhoto) {
        this.selectIconPhoto = selectIconPhoto;
        return this;
    }

    public Bitmap getBorderBitmap() {
        return borderBitmap;
    }

    public AppInfoBean setBorderBitmap(Bitmap borderBitmap) {
        this.borderBitmap = borderBitmap;
        return this;
    }

    public boolean isNetSelectIcon() {
        return isNetSelectIcon;
    }

    public AppInfoBean setNetSelectIcon(boolean netSelectIcon) {
        isNetSelectIcon = netSelectIcon;
        return this;
    }

    public boolean isDelFlag() {
        return isDelFlag;
    }

    public AppInfoBean setDelFlag(boolean delFlag) {
        isDelFlag = delFlag;
        return this;
    }

    /**
     * Lists every field, including the Drawable, Bitmap and ApplicationInfo objects through their
     * own toString.
     */
    @Override
    public String   toString() {
        return "AppInfoBean{" +
                "image=" + image +
                ", appName='" + appName + '\'' +
                ", mApplicationInfo=" + mApplicationInfo +
                ", dataDir='" + dataDir + '\'' +
                ", icon=" + icon +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", launcherName='" + launcherName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", sysApp=" + sysApp +
                ", isSelect=" + isSelect +
                ", selectIconPhoto='" + selectIconPhoto + '\'' +
                ", isNetSelectIcon=" + isNetSelectIcon +
                ", borderBitmap=" + borderBitmap +
                ", isDelFlag=" + isDelFlag +
                '}';
    }
}
