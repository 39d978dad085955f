/*
 * Boots the app the way a launcher tap would and shows what it renders. It reuses a server already
 * listening on 8808 or starts BackendStub there, resolves the launcher activity from the package
 * manager, runs it through setup, and idles the main looper so replies can arrive. It then walks
 * the visible view tree, printing each non-empty text, and renders the window to a PNG. A dialog
 * that is still showing gets the same treatment.
 */
package com.vallator.rabbit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.net.Socket;

import stubs.BackendStub;

/**
 * Starts the app as Android does (the manifest's Application, then its launcher activity) against
 * the backend stand-in, prints the texts on screen and saves target/screen.png. Not a test: the
 * README's run command runs it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        // Connecting succeeds only if something already listens on 8808. Any failure, such as a
        // refused connection, falls through to starting BackendStub on that port, so a backend
        // started separately is reused instead of clashing over the port.
        try (Socket socket = new Socket("localhost", 8808)) {
            System.out.println("backend already running on 8808");
        } catch (Exception e) {
            BackendStub.start(8808);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the activity only by class name, so the class is loaded by
        // reflection. asSubclass throws ClassCastException if the manifest's launcher is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // About a second of 10 ms sleeps, each followed by idling the main looper, gives replies
        // time to arrive and be delivered. Unlike waitUntil there is no condition here, so a reply
        // that comes later than this simply is not on screen.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName());
        printTexts(screen);
        save(screen, "target/screen.png");
        // Only the most recent dialog is checked, so an earlier dialog covered by a later one is
        // not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), "target/dialog.png");
        }
    }

    /**
     * Walks depth first, children in index order. An invisible or gone view prunes its whole
     * subtree, but a view that is only transparent or clipped is still printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String path) throws Exception {
        // Uses the laid-out size of the view, so layout must already have run: a zero width or
        // height makes createBitmap throw. The target directory must exist or FileOutputStream
        // throws. PNG is lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
