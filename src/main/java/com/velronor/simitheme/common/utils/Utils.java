package com.velronor.simitheme.common.utils;

import android.content.Context;

import com.velronor.simitheme.app.BaseApplication;

/**
 * 功能描述：全局上下文
 */
public class Utils {

    /**
     * The application context, kept by BaseApplication. Null before the application's onCreate.
     */
    public static Context getContext() {
        return BaseApplication.getAppContext();
    }
}
