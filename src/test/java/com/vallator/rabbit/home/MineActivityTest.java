/*
 * Checks the rows of MineActivity for a logged-in user: feedback and about open their screens, and
 * logout asks for confirmation first. Cancelling keeps the user logged in. Confirming starts
 * EnterActivity with a cleared task, and the user reads as logged out after initUser.
 */
package com.vallator.rabbit.home;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;

import com.vallator.rabbit.AccountTestBase;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.register.EnterActivity;
import com.vallator.rabbit.setting.AboutActivity;
import com.vallator.rabbit.setting.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MineActivityTest extends AccountTestBase {

    @Test
    public void rowsOpenScreensAndLogoutForgetsUser() {
        register();
        MineActivity a = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(a.mFeedbackLayout);
        assertEquals(FeedbackActivity.class.getName(), started(a));
        click(a.mAboutLayout);
        assertEquals(AboutActivity.class.getName(), started(a));
        click(a.mLogoutLayout);
        // The logout row opens a confirmation dialog, and cancel must leave the login intact.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_cancel).performClick();
        assertTrue(UserData.isLogin());
        click(a.mLogoutLayout);
        // Clicks go to the newest dialog, the one opened by the second logout click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent i = nextStarted(a);
        assertEquals(EnterActivity.class.getName(), i.getComponent().getClassName());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        UserData.initUser();
        assertFalse(UserData.isLogin());
    }
}
