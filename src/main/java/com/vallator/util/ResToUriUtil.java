package com.vallator.util;

import android.content.Context;
import android.net.Uri;

public class ResToUriUtil {

	/**
	 * A res:// Uri Fresco loads a drawable or mipmap from.
	 */
	public static Uri resourceIdToUri(Context context, int resId) {
		// The id goes in as a decimal number after the package name.
		return Uri.parse("res://" + context.getPackageName() + "/" + resId);
	}
}
