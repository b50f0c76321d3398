/*
 * Fixed build constants. LOG, true as declared, makes ApiConstants.GET_HOST return the test host,
 * and changing these values takes a rebuild.
 */
package com.velronor.simitheme.common.utils;

public final class BuildConfigUtils {
    public static final String APPLICATION_ID = "com.velronor.simitheme";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    //是否为测试版本
    public static final boolean LOG = true;
    //是否为日志版本
    public static final boolean DEBUG = true;
    public static final String TAG = "Simi";
}
