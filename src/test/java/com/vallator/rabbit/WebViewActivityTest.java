/*
 * Checks both ways of opening WebViewActivity: a URL is loaded directly, while plain HTML goes
 * through loadDataWithBaseURL and loads no URL. Tapping the back text then finishes the activity.
 */
package com.vallator.rabbit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vallator.rabbit.setting.AboutActivity;
import com.vallator.util.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsUrlOrHtmlAndBackCloses() {
        Activity from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebViewActivity.startWebActivity(from, "http://app-site.example/register.html");
        // startWebActivity only records the intent on the sending activity, so the test builds the
        // web screen itself from that captured intent.
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("http://app-site.example/register.html", shadowOf(a.mWebView).getLastLoadedUrl());
        WebViewActivity.startWebActivityByPlain(from, "<p>你好</p>", "标题");
        a = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("<p>你好</p>", shadowOf(a.mWebView).getLastLoadDataWithBaseURL().data);
        // Each screen is a new activity, so a null last URL shows that the HTML path did not also
        // call loadUrl.
        assertNull(shadowOf(a.mWebView).getLastLoadedUrl());
        AccountTestBase.click(a.findViewById(R.id.txt_back));
        assertTrue(a.isFinishing());
    }
}
