/*
 * Response item for a border type, pairing the type string with a selection flag the UI can
 * toggle; both setters return this.
 */
package com.velronor.simitheme.ui.bean.res;

/**
 * 边框，类型bean
 */
public class BorderTypeResBean extends BaseResBean {


    /**
     * type : 33
     */

    private String type;
    /**
     * This is not part of the type data. It marks which type is selected and defaults to false.
     */
    private boolean isSelect;

    /**
     * 获取类型
     */
    public String getType() {
        return type;
    }


    /**
     * 设置类型
     */
    public BorderTypeResBean setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 获取选中
     */
    public boolean isSelect() {
        return isSelect;
    }


    /**
     * 设置选中
     */
    public BorderTypeResBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

}
