/*
 * Exercises the settings rows: find-password, about, the version check, and a login or logout row
 * whose label and action follow the login state. The controller is kept so the screen can be
 * paused and resumed after registering. Only after that resume does the row show the logout label.
 */
package com.vallator.rabbit.setting;

import static org.junit.Assert.*;

import android.content.Intent;

import com.vallator.rabbit.AccountTestBase;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.register.EnterActivity;
import com.vallator.rabbit.register.LoginActivity;
import com.vallator.rabbit.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.BackendStub;

public class SettingActivityTest extends AccountTestBase {

    @Test
    public void rowsOpenScreensAndLoginRowFollowsLoginState() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = c.get();
        click(a.mFindPassLayout);
        Intent i = nextStarted(a);
        assertEquals(RegisterActivity.class.getName(), i.getComponent().getClassName());
        // Find-password opens the register screen in find mode. The default of 0 makes the check
        // fail if the extra is missing.
        assertEquals(RegisterActivity.MODE_FIND, i.getIntExtra(RegisterActivity.REGISTER_MODDE, 0));
        click(a.mAboutLayout);
        assertEquals(AboutActivity.class.getName(), started(a));
        assertEquals("版本：1.0", a.mVersionLayout.mTitleText.getText().toString());
        assertEquals(str(R.string.go_login), a.mLogoutLayout.mTitleText.getText().toString());
        click(a.mLogoutLayout);
        i = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // While logged out, the row opens login with IS_FINISH_SELF set, so login returns here
        // instead of going to the card screen.
        assertTrue(i.getBooleanExtra(LoginActivity.IS_FINISH_SELF, false));

        register();
        // Pause and resume make the screen read the login state again. Without them the label
        // would still ask the user to log in.
        c.pause().resume();
        assertEquals(str(R.string.logout), a.mLogoutLayout.mTitleText.getText().toString());
        click(a.mLogoutLayout);
        // Logout asks for confirmation first. OK clears the user and opens the entry screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(EnterActivity.class.getName(), started(a));
        assertFalse(UserData.isLogin());
    }

    @Test
    public void versionRowTellsLatestOrNewVersion() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a.mVersionLayout);
        waitToast(str(R.string.latest_version));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Setting BackendStub.latestVersion above the app's 1.0 makes the same row report a new
        // version instead of the latest-version toast.
        BackendStub.latestVersion = "1.1";
        click(a.mVersionLayout);
        waitToast("发现新版本：1.1");
    }
}
