package com.velronor.simitheme.ui.bean.res;

import java.util.List;

/**
 * 网络图标
 */
public class IconResBean extends BaseResBean {

    /**
     * True for a null or empty list; the icon request has no pages.
     */
    public boolean isEmptyData() {
        return iconUrls == null || iconUrls.size() < 1;
    }

    /**
     * May stay null, for example in an error response.
     */
    private List<IconUrlsBean> iconUrls;

    /**
     * 获取图标列表
     */
    public List<IconUrlsBean> getIconUrls() {
        return iconUrls;
    }


    public static class IconUrlsBean {
        /**
         * url : http://theme.example:8888/files/icons/icon.png
         */
        private String url;

        /**
         * 获取图标地址
         */
        public String getUrl() {
            return url;
        }
    }
}
