/*
 * Resolves string resource ids to text through the stored application context; init must be called
 * before getString.
 */
package com.vallator.util;

import android.content.Context;

/**
 * 获取res String
 *
 * 初始化在application调用
 */
public class StrIdUtil {

    private static Context mAppContext;

    public static void init(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static String getString(int resId)
    {
    	return mAppContext.getResources().getString(resId);
    }
}
