package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 功能描述：输入格式校验
 */
public class MatchUtils {

    /**
     * Mainland mobile number: 11 digits, a leading 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 手机号码校验. False for null, empty or partial input.
     */
    public static boolean matcherPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return PHONE_PATTERN.matcher(phone).matches();
    }
}
