package com.vallator.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for layouts that can also show given HTML text.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlainData(String data) {
        // The data is shown as HTML text in UTF-8 rather than loaded from an address.
        loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }
}
