/*
 * Drives the password-change screen through three saves on one activity: mismatched new passwords,
 * then a wrong old password, then correct input. It ends by logging in with the new password,
 * which shows the change reached the backend. Each attempt edits only the fields that differ from
 * the previous one.
 */
package com.vallator.rabbit.mine;

import static org.junit.Assert.*;

import android.content.Intent;

import com.vallator.rabbit.AccountTestBase;
import com.vallator.rabbit.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FindPswActivityTest extends AccountTestBase {

    @Test
    public void changesPasswordOnlyWithMatchingNewAndRightOld() {
        register();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FindPswActivity.class)
                .putExtra(FindPswActivity.IS_FINISH_SELF, true);
        FindPswActivity a = Robolectric.buildActivity(FindPswActivity.class, i).setup().get();
        a.mEditOld.setText(PSW);
        a.mEditNew.setText("newpsw1");
        a.mEditNewAgain.setText("newpsw2");
        // The dialog count is taken here so the test can show that the mismatch check returns
        // before any new dialog is shown.
        int shown = ShadowDialog.getShownDialogs().size();
        click(a.findViewById(R.id.btn_save));
        assertEquals(str(R.string.psw_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        a.mEditOld.setText("wrong1");
        // New and repeated passwords now match, so only the wrong old password is left to be
        // rejected, and the activity must stay open.
        a.mEditNewAgain.setText("newpsw1");
        click(a.findViewById(R.id.btn_save));
        waitToast("原密码错误");
        assertFalse(a.isFinishing());
        a.mEditOld.setText(PSW);
        click(a.findViewById(R.id.btn_save));
        // IS_FINISH_SELF was set true in the starting intent, and the activity is expected to
        // finish itself once the change succeeds. The wait covers the asynchronous reply.
        waitUntil(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        login(new Intent(), PHONE, "newpsw1");
        waitToast(str(R.string.login_success));
    }
}
