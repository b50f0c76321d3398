/*
 * Groups the system apps and the third-party apps shown in the icon preview, and works out how
 * many preview pages the third-party list needs.
 */
package com.velronor.simitheme.ui.bean;

import java.util.List;

/**
 * 应用图标 实体
 * no view
 */
public class IconAppBean extends BaseBean {
    private List<AppInfoBean> mSystemAppList;//系统默认应用
    private List<AppInfoBean> mCustomerAppList;//三方应用

    /**
     * page num use Preview
     */
    public int getPageNum(int pageSize) {
        // Pages are ceil(size / pageSize), plus one when size divides evenly. For example, 10 apps
        // at 4 per page give 2.5 and then 3, while 8 apps give 2 and then 3, and 0 apps give 1.
        // The customer list must be set first.
        Double pageSizeD = Double.valueOf(pageSize);
        Double pages = mCustomerAppList.size() / pageSizeD;
        double ceil = Math.ceil(pages);
        if (Double.valueOf(mCustomerAppList.size()) % pageSizeD == 0) {
            ceil = ceil + 1;
        }
        // The double prints as, for example, "3.0" and is cut at the dot so Integer.valueOf can
        // parse it.
        String strCeil = String.valueOf(ceil);
        if (strCeil.contains(".")) {
            strCeil = strCeil.substring(0, strCeil.indexOf('.'));
        }
        return Integer.valueOf(strCeil);
    }

    public List<AppInfoBean> getSystemAppList() {
        return mSystemAppList;
    }

    public IconAppBean setSystemAppList(List<AppInfoBean> systemAppList) {
        mSystemAppList = systemAppList;
        return this;
    }

    public List<AppInfoBean> getCustomerAppList() {
        return mCustomerAppList;
    }

    public IconAppBean setCustomerAppList(List<AppInfoBean> customerAppList) {
        mCustomerAppList = customerAppList;
        return this;
    }

    @Override
    public String   toString() {
        return "IconAppBean{" +
                "系统=" + mSystemAppList +
                ", 自定义=" + mCustomerAppList +
                '}';
    }
}
