/*
 * Checks the entry screen: the privacy dialog, its two links and two buttons, the login, register
 * and later buttons, and the jump to the card screen when a saved user is restored. The first test
 * depends on its order. Declining closes the activity, and accepting is remembered, so a third
 * launch shows no new dialog.
 */
package com.vallator.rabbit.register;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallator.rabbit.AccountTestBase;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.home.CardActivity;
import com.vallator.util.ui.MyAlertDialog;
import com.vallator.util.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class EnterActivityTest extends AccountTestBase {

    /**
     * Runs the activity through its setup lifecycle. Each call builds a fresh instance, which is
     * how the tests simulate a relaunch.
     */
    private static EnterActivity start() {
        return Robolectric.buildActivity(EnterActivity.class).setup().get();
    }

    @Test
    public void privacyDialogCancelClosesAcceptIsRemembered() {
        EnterActivity a = start();
        MyAlertDialog d = (MyAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog cannot be dismissed by back or by an outside tap, so the user has to press
        // one of its buttons.
        assertFalse(shadowOf(d).isCancelable());
        assertEquals(str(R.string.private_title), ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        clickLink(d.mTextDescription, "《用户协议》");
        assertEquals("http://app-site.example/register.html", nextStarted(a).getStringExtra(WebViewActivity.WEBVIEW_URL));
        clickLink(d.mTextDescription, "《隐私政策》");
        assertEquals("http://app-site.example/private.html", nextStarted(a).getStringExtra(WebViewActivity.WEBVIEW_URL));
        // Cancel finishes the activity and leaves the choice unanswered, so the next launch shows
        // a new dialog instance.
        d.findViewById(R.id.btn_cancel).performClick();
        assertTrue(a.isFinishing());

        a = start();
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertNotSame(d, d2);
        d2.findViewById(R.id.btn_ok).performClick();
        assertFalse(d2.isShowing() || a.isFinishing());
        // A third launch after accepting must show no dialog, so the latest shown dialog is still
        // the one that was accepted.
        start();
        assertSame(d2, ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsOpenLoginRegisterAndCards() {
        EnterActivity a = start();
        click(a.mBtnLogin);
        assertEquals(LoginActivity.class.getName(), started(a));
        click(a.findViewById(R.id.btn_register));
        assertEquals(RegisterActivity.class.getName(), started(a));
        click(a.mTxtLater);
        Intent i = nextStarted(a);
        assertEquals(CardActivity.class.getName(), i.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the card screen replaces the whole task, so the entry
        // screen is not left on the back stack.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void savedUserIsRestoredOnStartAndSkipsToCards() {
        register();
        // Clearing the in-memory user and rerunning the application's onCreate checks that the
        // user is reloaded from storage, giving id 1 again.
        UserData.setUser(null);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(1, UserData.getUId());
        EnterActivity a = start();
        // With a restored user, the login button and the later text are hidden and the card screen
        // is started at once.
        assertEquals(View.GONE, a.mBtnLogin.getVisibility());
        assertEquals(View.GONE, a.mTxtLater.getVisibility());
        assertEquals(CardActivity.class.getName(), started(a));
    }
}
