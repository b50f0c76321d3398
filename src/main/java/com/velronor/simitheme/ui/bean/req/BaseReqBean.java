/*
 * Base for request parameter objects: it is Serializable and carries a transaction id set through
 * a fluent setter, with no getter declared here.
 */
package com.velronor.simitheme.ui.bean.req;

import java.io.Serializable;

public class BaseReqBean implements Serializable {

    private String TRANSID;

    /**
     * 设置TRANSID
     */
    public BaseReqBean setTRANSID(String TRANSID) {
        this.TRANSID = TRANSID;
        return this;
    }
}
