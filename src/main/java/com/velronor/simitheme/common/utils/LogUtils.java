package com.velronor.simitheme.common.utils;

import android.util.Log;

/**
 * 功能描述：日志输出，只在日志版本（BuildConfigUtils.DEBUG）打印
 */
public class LogUtils {

    /**
     * Logs at debug level under BuildConfigUtils.TAG. Safe from any thread.
     */
    public static void logd(String msg) {
        if (BuildConfigUtils.DEBUG) {
            Log.d(BuildConfigUtils.TAG, String.valueOf(msg));
        }
    }
}
