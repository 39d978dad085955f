/*
 * Covers the login outcomes. A plain login opens the card screen with the task cleared, while a
 * login started through gotoLogin only finishes and returns to its caller. Failed logins show the
 * server's own message, and the forget and no-account links still work afterwards.
 */
package com.vallator.rabbit.register;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallator.rabbit.AccountTestBase;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.home.CardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AccountTestBase {

    @Test
    public void logsInToCardsOrBackToCaller() {
        register();
        LoginActivity a = login(new Intent(), PHONE, PSW);
        Intent i = nextStarted(a);
        assertEquals(CardActivity.class.getName(), i.getComponent().getClassName());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(1, UserData.getUId());
        // gotoLogin starts the login screen from a. Its recorded intent is replayed into a new
        // activity, so that activity carries whatever extras gotoLogin set.
        LoginActivity.gotoLogin(a);
        LoginActivity b = login(shadowOf(a).getNextStartedActivity(), PHONE, PSW);
        waitUntil(b::isFinishing);
        // In this mode a successful login opens no new screen; the login screen only finishes.
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void wrongLoginShowsServerMessageAndLinks() {
        register();
        LoginActivity a = login(new Intent(), PHONE, "wrong1");
        waitToast("密码错误");
        assertFalse(UserData.isLogin());
        // An unregistered number draws a different server message than a wrong password does.
        a.mEditPhone.setText("13900000000");
        click(a.findViewById(R.id.btn_login));
        waitToast("账号不存在");
        click(a.findViewById(R.id.txt_forget));
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.description_tv);
        assertEquals(str(R.string.forget_hint), msg.getText().toString());
        click(a.findViewById(R.id.txt_no_account));
        assertEquals(RegisterActivity.class.getName(), started(a));
        // The no-account link finishes the login screen as it opens the register screen, so the
        // two are not stacked.
        assertTrue(a.isFinishing());
    }
}
