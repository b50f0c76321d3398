/*
 * Returns true only when a launcher activity name equals AppConstant.DialtactsLaunchName;
 * TextUtils.equals accepts null without throwing.
 */
package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

import com.velronor.simitheme.app.AppConstant;

public class ConfigUtils {
    public static boolean isDialer(String launchName) {
        if (TextUtils.equals(launchName, AppConstant.DialtactsLaunchName)) {
            return true;
        }
        return false;
    }
}
