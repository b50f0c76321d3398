/*
 * Request parameters for an icon lookup, adding a package name to the inherited transaction id.
 */
package com.velronor.simitheme.ui.bean.req;

public class IconReqBean extends BaseReqBean {

    /**
     * pkg : 包名
     */


    private String pkg;


    /**
     * 设置包名
     */
    public IconReqBean setPkg(String pkg) {
        this.pkg = pkg;
        return this;
    }

}
