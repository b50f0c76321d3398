/*
 * Stores one icon choice as a record: a boxed id that may be null, the theme path, the app
 * package, and whether the icon is from the network. Unlike the other beans it is not
 * Serializable, and its setters return void, so they cannot be chained.
 */
package com.velronor.simitheme.ui.bean;

/**
 * 应用图标配置 实体
 *
 */
public class IconConfigBean {
    private Long id;
    private String sThemePath;//配色路径
    private String sPackageName;//应用包名
    private boolean sIsNet;//网络图标 or 本地图标

    public IconConfigBean(Long id, String sThemePath, String sPackageName, boolean sIsNet) {
        this.id = id;
        this.sThemePath = sThemePath;
        this.sPackageName = sPackageName;
        this.sIsNet = sIsNet;
    }

    public IconConfigBean() {

    }
    public String getSThemePath() {
        return sThemePath;
    }

    public void setSThemePath(String sThemePath) {
        this.sThemePath = sThemePath;
    }

    public String getSPackageName() {
        return sPackageName;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public boolean getSIsNet() {
        return sIsNet;
    }

    public void setSIsNet(boolean sIsNet) {
        this.sIsNet = sIsNet;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
