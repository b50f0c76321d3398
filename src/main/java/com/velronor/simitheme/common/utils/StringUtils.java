package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

/**
 * 功能描述：地址中截取文件名
 */
public class StringUtils {

    /**
     * 文件全名: the last path segment with its extension, ".../zip/test.zip" gives "test.zip".
     */
    public static String subFileFullName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 文件名: the last path segment without its extension, ".../zip/test.zip" gives "test".
     */
    public static String subFileName(String url) {
        String fullName = subFileFullName(url);
        int dotIndex = fullName.lastIndexOf('.');
        return dotIndex > 0 ? fullName.substring(0, dotIndex) : fullName;
    }
}
