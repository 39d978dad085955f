/*
 * Wraps one private SharedPreferences file named "setting" for string, int and boolean values,
 * using the application context that init stores.
 */
package com.vallator.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 获取存储相关的常量
 *
 * xml存储 初始化在Application调用
 *
 */
public class SettingUtil {

    /**
     * Held as the application context, which outlives any activity; every accessor dereferences
     * it, so init must run first.
     */
    private static Context mAppContext;

    //=========================================================================
    //				Preference管理
    //=========================================================================
	//preferencename
    private static final String SETTING = "setting";

    //key
    public static final String IS_PRIVATE = "is_private";
	public static final String USER_DATA  = "user_data";

    public static void init(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static void setString(String key, String value) {
        // commit writes synchronously, and its success result is ignored.
        SharedPreferences.Editor editor = mAppContext.getSharedPreferences(SETTING, mAppContext.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key) {
        // A missing key reads as null here, as 0 from getInt(key) and as false from
        // getBoolean(key).
        return mAppContext.getSharedPreferences(SETTING, mAppContext.MODE_PRIVATE).getString(key, null);
    }
    

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = mAppContext.getSharedPreferences(SETTING, mAppContext.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key) {
        return mAppContext.getSharedPreferences(SETTING, mAppContext.MODE_PRIVATE).getInt(key, 0);
    }

	public static int getInt(String key, int defaultValue) {
		return mAppContext.getSharedPreferences(SETTING, mAppContext.MODE_PRIVATE).getInt(key, defaultValue);
	}

    public static void addInt(String key) {
        // Reads and then writes: with no stored value, the key goes from 0 to 1.
        setInt(key, getInt(key) + 1);
    }

    public static void clearInt(String key) {
        // Stores 0 instead of removing the key, so it reads as 0 even when getInt(key,
        // defaultValue) is given another default.
        setInt(key, 0);
    }

    public static void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = mAppContext.getSharedPreferences(SETTING, mAppContext.MODE_PRIVATE).edit();
        // The Boolean is unboxed here, so value must not be null.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean getBoolean(String key) {
    	return getBoolean(key, false);
    }

	public static Boolean getBoolean(String key, boolean defaultValue) {
		return mAppContext.getSharedPreferences(SETTING, mAppContext.MODE_PRIVATE).getBoolean(key, defaultValue);
	}
}
