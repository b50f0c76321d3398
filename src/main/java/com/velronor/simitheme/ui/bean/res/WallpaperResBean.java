/*
 * Carries one page of a wallpaper list response: the item total, the page count, the current page
 * number and the items on that page. Two helpers read these fields together, so callers can tell
 * an empty first page apart from a request past the last page. The nested item type keeps the
 * remote image and zip URLs plus two local fields for selection state and a drawable id.
 */
package com.velronor.simitheme.ui.bean.res;

import java.io.Serializable;
import java.util.List;

/**
 * 上传
 */
public class WallpaperResBean extends BaseResBean {

    /**
     * True only when the item list is null or empty and this is page 1. An empty list on page 2
     * gives false.
     */
    public boolean isEmptyData() {
        if ((bgOrFrames == null || bgOrFrames.size() < 1) && currentPage == 1) {
            return true;
        }
        return false;
    }

    /**
     * True only when no items came back and currentPage is greater than totalPage. For example,
     * totalPage 3 and currentPage 4 with an empty list gives true, while currentPage 3 with an
     * empty list gives false.
     */
    public boolean isLastPage() {
        if ((bgOrFrames == null || bgOrFrames.size() < 1) && currentPage > totalPage) {
            return true;
        }
        return false;
    }


    /**
     * total : 12
     * totalPage : 1
     * currentPage : 1
     */

    private int                total;
    private int                totalPage;
    /**
     * The checks in isEmptyData and isLastPage treat pages as numbered from 1.
     */
    private int                currentPage;
    private List<BgOrFramesBean> bgOrFrames;

    /**
     * 获取总数
     */
    public int getTotal() {
        return total;
    }


    /**
     * 设置总数
     */
    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * 获取总页数
     */
    public int getTotalPage() {
        return totalPage;
    }


    /**
     * 设置总页数
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


    /**
     * 获取当前页数
     */
    public int getCurrentPage() {
        return currentPage;
    }


    /**
     * 设置当前页数
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }


    /**
     * 获取上图，个性化壁纸列表,
     */
    public List<BgOrFramesBean> getBgOrFrames() {
        return bgOrFrames;
    }


    /**
     * 设置上图，个性化壁纸列表,
     */
    public void setBgOrFrames(List<BgOrFramesBean> bgOrFrames) {
        this.bgOrFrames = bgOrFrames;
    }


    /**
     * One wallpaper item, and it is Serializable. The download, thumbnail and zip URLs have
     * getters but no setters here.
     */
    public static class BgOrFramesBean implements Serializable {
        /**
         * id : 76
         * imgFileUrl : IMAGE/DEFAULT/25c9f6ce5cc39437b7f58af8bd194bbf/thumb.jpg
         * imgFileDownUrl : http://203.0.113.10:88/IMAGE/DEFAULT/66aab9ad7dd1b9f33e2f2684ee5ec7dd/1503052307857.jpg
         * imgFileThumUrl : http://203.0.113.10:88/IMAGE/DEFAULT/25c9f6ce5cc39437b7f58af8bd194bbf/thumb.jpg
         * zipFileDownUrl : http://203.0.113.10:88/zip/test.zip
         * useCount : 2
         */
        private String id;
        private String imgFileUrl;
        private String imgFileDownUrl;
        private String imgFileThumUrl;
        private String zipFileDownUrl;
        /**
         * Kept as text, like id, so any counting needs a parse first.
         */
        private String useCount;

        /**
         * Local view state, not response data: together with cancelDraw it tracks a selection flag
         * and a drawable resource id. Both of their setters return this.
         */
        private boolean isCancel;
        private int     cancelDraw;


        /**
         * 获取id
         */
        public String getId() {
            return id;
        }


        /**
         * 设置id
         */
        public void setId(String id) {
            this.id = id;
        }


        /**
         * 获取使用数
         */
        public String getUseCount() {
            return useCount;
        }


        /**
         * 设置使用数
         */
        public void setUseCount(String useCount) {
            this.useCount = useCount;
        }


        /**
         * 获取实体地址
         */
        public String getImgFileUrl() {
            return imgFileUrl;
        }


        /**
         * 设置实体地址
         */
        public void setImgFileUrl(String imgFileUrl) {
            this.imgFileUrl = imgFileUrl;
        }


        /**
         * 获取到下载图片地址
         */
        public String getImgFileDownUrl() {
            return imgFileDownUrl;
        }


        /**
         * 获取缩略图地址
         */
        public String getImgFileThumUrl() {
            return imgFileThumUrl;
        }


        /**
         * 获取下载地址
         */
        public String getZipFileDownUrl() {
            return zipFileDownUrl;
        }


        /**
         * 获取是否选中
         */
        public boolean isCancel() {
            return isCancel;
        }


        /**
         * 设置是否选中
         */
        public BgOrFramesBean setCancel(boolean cancel) {
            isCancel = cancel;
            return this;
        }


        /**
         * 获取drawable
         */
        public int getCancelDraw() {
            return cancelDraw;
        }


        /**
         * 设置drawable
         */
        public BgOrFramesBean setCancelDraw(int cancelDraw) {
            this.cancelDraw = cancelDraw;
            return this;
        }
    }
}
