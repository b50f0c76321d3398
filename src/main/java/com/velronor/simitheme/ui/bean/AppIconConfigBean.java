/*
 * Serializable pair of an app package name and a flag for whether that app's icon comes from the
 * network; each setter returns the bean so calls can be chained.
 */
package com.velronor.simitheme.ui.bean;

import java.io.Serializable;

/**
 * 应用图标配置 实体
 */
public class AppIconConfigBean implements Serializable {
    private String appPackage;
    private boolean isAppIconNet;

    public String getAppPackage() {
        return appPackage;
    }

    public AppIconConfigBean setAppPackage(String appPackage) {
        this.appPackage = appPackage;
        return this;
    }

    public boolean isAppIconNet() {
        return isAppIconNet;
    }

    public AppIconConfigBean setAppIconNet(boolean appIconNet) {
        isAppIconNet = appIconNet;
        return this;
    }
}
