/*
 * Holds one app-wide Volley request queue; init must run before addQueue, which otherwise throws
 * NullPointerException on the unset queue.
 */
package com.vallator.util.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyRequest {
    private static RequestQueue queue;

    public static void init(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public static void addQueue(Request request) {
        queue.add(request);
    }
}
