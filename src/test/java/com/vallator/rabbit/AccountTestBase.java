package com.vallator.rabbit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.register.LoginActivity;
import com.vallator.rabbit.register.RegisterActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Flows shared by the account screens' tests: clicks, toasts, verify code, register, login. */
public abstract class AccountTestBase extends AppTestBase {
    /**
     * One fixed account for every flow; register() signs up PHONE with PSW.
     */
    public static final String PHONE = "13800000001", PSW = "secret1";
    private static final List<RegisterActivity> sCounting = new ArrayList<>();

    /**
     * Stops the countdowns that getCode started: each posts to the main looper every second, and a
     * post that lands in the next test's set-up lays out a view while no application is there.
     */
    @After
    public void stopCountdowns() throws Exception {
        // The field is read by reflection, so renaming mCountThread breaks this.
        Field thread = RegisterActivity.class.getDeclaredField("mCountThread");
        thread.setAccessible(true);
        for (RegisterActivity a : sCounting) {
            a.finish();
            Thread t = (Thread) thread.get(a);
            if (t != null) {
                t.interrupt();
                // join waits until the thread has ended, so it posts nothing more; idle below then
                // runs whatever it had already posted.
                t.join();
            }
        }
        sCounting.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v) {
        v.performClick();
        // Runs whatever the click posted to the main looper before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitToast(String text) {
        // Only the latest toast counts; an earlier match that was later replaced does not.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static String started(android.app.Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    /** Clicks the link span over label in the text view. */
    public static void clickLink(TextView tv, String label) {
        int at = tv.getText().toString().indexOf(label);
        ClickableSpan[] s = ((Spanned) tv.getText()).getSpans(at, at + label.length(), ClickableSpan.class);
        // Exactly one link must cover the label's first occurrence and begin where it begins.
        if (s.length != 1 || ((Spanned) tv.getText()).getSpanStart(s[0]) != at) throw new AssertionError("no link " + label);
        s[0].onClick(tv);
    }

    /** Asks for a verify code on the register screen; returns the code the stand-in printed. */
    public static String getCode(RegisterActivity a, String phone) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output is captured to read the code, and finally restores System.out even when the wait
        // fails.
        System.setOut(new PrintStream(buf, true));
        try {
            a.mEditPhone.setText(phone);
            int toasts = ShadowToast.shownToastCount();
            click(a.mVerifyTxt);
            Pattern p = Pattern.compile("phone=" + phone + " code=(\\d+)");
            // A one-element array, so the lambda can hand the matcher out.
            Matcher[] m = {null};
            // The reply's toast shows that the app has applied it, not only that the server sent it.
            waitUntil(() -> (m[0] = p.matcher(buf.toString())).find() && ShadowToast.shownToastCount() > toasts);
            // Recorded so that stopCountdowns ends this screen's countdown after the test.
            sCounting.add(a);
            return m[0].group(1);
        } finally {
            System.setOut(out);
        }
    }

    public static RegisterActivity fillRegister(String phone, String psw, String again) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.mEditVerify.setText(getCode(a, phone));
        a.mEditPassword.setText(psw);
        // psw and again are set separately so a test can make them differ.
        a.mEditPasswordConfirm.setText(again);
        return a;
    }

    /** Registers PHONE through the register screen, which logs the user in. */
    public static RegisterActivity register() {
        RegisterActivity a = fillRegister(PHONE, PSW, PSW);
        click(a.mRegiserBtn);
        waitUntil(UserData::isLogin);
        // Forgets the activities registration started, so a later started() sees only what the
        // test itself launched.
        shadowOf(a).clearNextStartedActivities();
        a.finish();
        return a;
    }

    public static LoginActivity login(Intent intent, String phone, String psw) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        a.mEditPhone.setText(phone);
        a.mEditPassword.setText(psw);
        // Returns right after the click; callers wait for the outcome themselves.
        click(a.findViewById(R.id.btn_login));
        return a;
    }
}
