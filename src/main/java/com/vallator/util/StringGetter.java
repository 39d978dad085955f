package com.vallator.util;

import android.content.Context;

public class StringGetter {

    /**
     * Holds the application context, and init must be called before getString.
     */
    private static Context mAppContext;

    public static void init(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static String getString(int resId)
    {
    	return mAppContext.getResources().getString(resId);
    }
}
