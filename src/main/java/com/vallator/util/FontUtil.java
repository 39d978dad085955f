/*
 * Caches one typeface loaded from assets; init must run once before set applies it to a TextView.
 */
package com.vallator.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtil {

	private static Typeface mTypeface;

	public static void init(Context context) {
		mTypeface = Typeface.createFromAsset(context.getAssets(), "font/mi.ttf");
	}

	public static void set(TextView tv) {
		tv.setTypeface(mTypeface);
	}
}
