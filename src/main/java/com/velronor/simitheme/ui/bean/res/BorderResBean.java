/*
 * Response item for one border, holding its URL and its description; each setter returns this for
 * chaining.
 */
package com.velronor.simitheme.ui.bean.res;

/**
 * 边框bean
 */
public class BorderResBean extends BaseResBean {


    /**
     * Stored as received; the getter does no null or empty handling.
     */
    private String borderUrl;
    private String borderDesc;

    /**
     * 获取边框地址
     */
    public String getBorderUrl() {
        return borderUrl;
    }


    /**
     * 设置边框地址
     */
    public BorderResBean setBorderUrl(String borderUrl) {
        this.borderUrl = borderUrl;
        return this;
    }

    /**
     * 获取边框描述
     */
    public String getBorderDesc() {
        return borderDesc;
    }


    /**
     * 设置边框描述
     */
    public BorderResBean setBorderDesc(String  borderDesc) {
        this.borderDesc = borderDesc;
        return this;
    }
}
