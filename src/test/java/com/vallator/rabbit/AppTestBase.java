package com.vallator.rabbit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;
import com.vallator.util.net.MyRequest;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.BackendStub;

/**
 * Runs each test against a fresh backend stand-in on the port of R.string.server_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Started before each test and stopped after it; a test may stop it early to make requests
     * fail.
     */
    protected HttpServer mServer;

    @Before
    public void startServer() throws Exception {
        // ButterKnife drops clicks until a posted runnable re-enables them; one lost with an
        // earlier test's looper would drop this test's first click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The port comes from the same server_url the app calls, so the app's requests reach this
        // stub.
        mServer = BackendStub.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() throws Exception {
        // A reply still on its way would otherwise be delivered on the next test's main looper.
        Field queue = MyRequest.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(null)).cancelAll(request -> true);
        // A delay of 0 stops at once without waiting for open exchanges.
        mServer.stop(0);
    }

    /** Idles the main looper, where Volley delivers replies, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // A 10 s wall-clock limit; the condition is checked before each idle, so one already true
        // returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Runs everything posted to the main looper, including Volley's reply deliveries.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the next activity that the given one starts. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
