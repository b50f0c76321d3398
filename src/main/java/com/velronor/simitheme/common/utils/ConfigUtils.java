package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

public class ConfigUtils {
    /**
     * True only for the dialer activity, which is keyed by launcher name.
     */
    public static boolean config(String launchName) {
        if (TextUtils.equals(launchName, "com.android.contacts.activities.DialtactsActivity")) {
            return true;
        }
        return false;
    }
}
