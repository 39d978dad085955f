/*
 * Helpers shared by the home-screen tests. They talk to BackendStub over HTTP to set up or check
 * server state, build id-only digests, run the main looper for a fixed span, and synthesize touch
 * drags.
 */
package com.vallator.rabbit.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.vallator.rabbit.AccountTestBase;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

abstract class HomeTestBase extends AccountTestBase {
    /** Posts a form to the stand-in as user 1 and returns its reply. */
    static String http(String path, String form) {
        try {
            // The URL comes from the same string resource the app uses, so requests reach the same
            // server. Every form carries user_id=1, so these calls act as that user whether or not
            // the app is logged in.
            HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication()
                    .getString(R.string.server_url) + path).openConnection();
            c.setDoOutput(true);
            // Writing a body makes HttpURLConnection send a POST. getInputStream throws on an
            // error status, which surfaces as a RuntimeException.
            c.getOutputStream().write(("user_id=1&" + form).getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                // With the \A delimiter, next() returns the whole body as one token; an empty body
                // makes next() throw NoSuchElementException.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static DigestData digest(int id) {
        return new Gson().fromJson("{\"id\":" + id + "}", DigestData.class);
    }

    /** Lets frames (layout, animations) run. */
    static void frames() {
        // Advances the looper clock by 100 ms, so delayed posts and animation frames due within
        // that span also run, not only work due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger pressed at (x, y) of v, moved by (dx, dy) in four steps, then lifted. */
    static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Six events 20 ms apart: DOWN at i=0, MOVE at 1 to 4 reaching the full offset at 4, and
        // UP at 5 at that same point. For example dx=250 moves 62.5, 125, 187.5, then 250; dx=dy=0
        // makes a tap.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 4) / 4f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x + f * dx, y + f * dy, 0));
        }
    }
}
