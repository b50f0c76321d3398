/*
 * Holds the API host choice and the string keys for request types. GET_HOST returns the test host
 * whenever BuildConfigUtils.LOG is true, which it is as declared, and the other host otherwise.
 */
package com.velronor.simitheme.base.net;

import com.velronor.simitheme.common.utils.BuildConfigUtils;

public class ApiConstants {
    private static final String TEST_BASE_HOST = "http://theme.example:8888/api/";
    private static final String BASE_HOST = "待定";
    public static final String GET_APP_BG_FRAME = "GET_APP_BG_FRAME";
    public static final String GET_TYPE_BG_FRAME = "GET_TYPE_BG_FRAME";
    public static final String GET_APP_ICONS = "GET_APP_ICONS";

    public static final String GET_TYPE_BG_FRAME_One = "1";
    public static final String GET_TYPE_BG_FRAME_Two = "2";
    public static final String GET_TYPE_BG_FRAME_Third = "3";

    public static String GET_HOST() {
        //地址判断，先留着
        return BuildConfigUtils.LOG ? TEST_BASE_HOST : BASE_HOST;
    }
}
