/*
 * Request parameters that add a type string to the inherited transaction id.
 */
package com.velronor.simitheme.ui.bean.req;

public class TypeReqBean extends BaseReqBean {

    /**
     * 类型
     */
    private String type;


    /**
     * 设置 类型
     */
    public TypeReqBean setType(String type) {
        this.type = type;
        return this;
    }
}
