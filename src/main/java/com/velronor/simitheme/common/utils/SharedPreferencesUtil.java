package com.velronor.simitheme.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.ui.bean.AppIconConfigBean;
import com.velronor.simitheme.ui.bean.LockBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 功能描述：SharedPreferences 存取。Strings are stored as they are; any other value, such as the
 * lock list, is stored as its Gson JSON text.
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "simi_theme_config";

    private static final Gson sGson = new Gson();

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        return getSp(Utils.getContext());
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    /**
     * 存储: a String value is kept as is, readable with getString; other values are kept as JSON.
     * Written at once, so the value survives a restart.
     */
    public static void set(String key, Object value) {
        String text = value instanceof String ? (String) value : sGson.toJson(value);
        getSp().edit().putString(key, text).commit();
    }

    public static void removeAtTag(String key) {
        getSp().edit().remove(key).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    /**
     * 锁屏列表, stored under the current value of AppConstant.CurrentThemesSelectLock, the key
     * ThemeUtils.saveLock writes. Null when nothing readable is stored.
     */
    public static List<LockBean> getLockList() {
        return getList(AppConstant.CurrentThemesSelectLock, new TypeToken<List<LockBean>>() {
        }.getType());
    }

    public static void setLockList(List<LockBean> lockList) {
        set(AppConstant.CurrentThemesSelectLock, lockList);
    }

    /**
     * 图标配置列表, stored under AppConstant.AppIconConfig. Null when nothing readable is stored.
     */
    public static List<AppIconConfigBean> getAppIconConfigList() {
        return getList(AppConstant.AppIconConfig, new TypeToken<List<AppIconConfigBean>>() {
        }.getType());
    }

    private static <T> List<T> getList(String key, Type type) {
        String json = getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
