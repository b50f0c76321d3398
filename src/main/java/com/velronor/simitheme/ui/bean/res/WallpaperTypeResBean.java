/*
 * Holds the list of wallpaper categories from a response, each with a name, an id and a selection
 * flag. Reading the list through the getter puts an extra leading entry into it with an empty id,
 * which the UI can offer as the all-categories choice.
 */
package com.velronor.simitheme.ui.bean.res;

import java.util.List;

/**
 * 上传类型
 */
public class WallpaperTypeResBean extends BaseResBean {


    private List<EnumTypesBean> enumTypes;

    /**
     * 获取数据
     */
    public List<EnumTypesBean> getEnumTypes() {
        // With a null list nothing is added and null is returned. Otherwise the list itself is
        // changed: a new selected entry with an empty id and the label 全部 goes in at index 0. This
        // happens on every call, so a second call adds a second such entry.
        if (enumTypes != null) {
            EnumTypesBean bean = new EnumTypesBean();
            bean.setEnumId("");
            bean.setEnumName("全部");
            bean.setSelect(true);
            enumTypes.add(0,bean);
        }
        return enumTypes;
    }


    /**
     * 设置数据
     */
    public void setEnumTypes(List<EnumTypesBean> enumTypes) {
        this.enumTypes = enumTypes;
    }


    /**
     * One category. Only setSelect returns this; the other setters return nothing.
     */
    public static class EnumTypesBean {

        /**
         * enumName : 科幻
         * enumId : 1
         */

        private String  enumName;
        private String  enumId;
        private boolean isSelect;

        /**
         * 获取枚举类型
         */
        public String getEnumName() {
            return enumName;
        }


        /**
         * 设置枚举类型
         */
        public void setEnumName(String enumName) {
            this.enumName = enumName;
        }


        /**
         * 获取enumId
         */
        public String getEnumId() {
            return enumId;
        }


        /**
         * 设置enumId
         */
        public void setEnumId(String enumId) {
            this.enumId = enumId;
        }


        /**
         * 获取是否选中
         */
        public boolean isSelect() {
            return isSelect;
        }


        /**
         * 设置是否选中
         */
        public EnumTypesBean setSelect(boolean select) {
            isSelect = select;
            return this;
        }
    }
}
