package com.velronor.simitheme.ui.bean.res;

/**
 * 返回数据基类
 */
public class BaseResBean {

    /**
     * code : 200
     * msg : 成功
     */
    private int    code;
    private String msg;

    /**
     * 是否成功，code为200
     */
    public boolean isOk() {
        return code == 200;
    }

    /**
     * 获取提示信息
     */
    public String getMsg() {
        return msg;
    }
}
