/*
 * Looks up a dimension resource as whole pixels for the context's display density.
 */
package com.vallator.util;

import android.content.Context;

public class KTVUIUtility {
    public static int getDimensionPixelFromResource(Context context, int id){
        return context.getResources().getDimensionPixelSize(id);
    }
}
