/*
 * Static helpers that need no Context from the caller: each show call uses the context that init
 * saved, so a show before init passes null to Toast.makeText.
 */
package com.vallator.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the application context; init in Application.
 */
public class ToastMaker {

    private static Context mAppContext;

    public static void init(Context context) {
        // Storing the application context rather than an Activity keeps a finished screen from
        // being held by this static field.
        mAppContext = context.getApplicationContext();
    }

    public static void showToastShort(String msg) {
        Toast.makeText(mAppContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(int resId) {
        Toast.makeText(mAppContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(String msg) {
        Toast.makeText(mAppContext, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToastLong(int resId) {
        Toast.makeText(mAppContext, resId, Toast.LENGTH_LONG).show();
    }
}
