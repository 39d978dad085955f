/*
 * Tests the register screen in both its sign-up mode and its find-password mode against the test
 * backend. It covers the verification-code countdown and the card screen opened on success. It
 * checks that the client-side password checks run in order and that the hashed password travels in
 * a POST body. It also checks the agreement links in the hint text.
 */
package com.vallator.rabbit.register;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.vallator.rabbit.AccountTestBase;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.home.CardActivity;
import com.vallator.rabbit.setting.SettingActivity;
import com.vallator.util.MD5Util;
import com.vallator.util.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AccountTestBase {

    @Test
    public void registersWithCodeAndOpensCards() {
        RegisterActivity a = fillRegister(PHONE, PSW, PSW);
        // Once a code is requested, the countdown text becomes visible at 60 seconds. The get-code
        // text is made invisible rather than gone, so the layout keeps its space.
        waitUntil(() -> a.mVerifyWaitTxt.getVisibility() == View.VISIBLE);
        assertEquals("60s后重新获取", a.mVerifyWaitTxt.getText().toString());
        assertEquals(View.INVISIBLE, a.mVerifyTxt.getVisibility());
        assertEquals(str(R.string.get_verify_ok), ShadowToast.getTextOfLatestToast());
        click(a.mRegiserBtn);
        Intent i = nextStarted(a);
        assertEquals(CardActivity.class.getName(), i.getComponent().getClassName());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(str(R.string.regist_success), ShadowToast.getTextOfLatestToast());
        // Clearing the in-memory user and calling initUser shows the new account was also saved,
        // because the id comes back as 1.
        UserData.setUser(null);
        UserData.initUser();
        assertEquals(1, UserData.getUId());
        a.finish();
    }

    @Test
    public void findModeFromSettingsResetsPassword() {
        register();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.mFindPassLayout);
        // The intent comes from the settings row, so the register screen gets its find mode
        // exactly as the app sets it.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, nextStarted(s)).setup().get();
        a.mEditVerify.setText(getCode(a, PHONE));
        a.mEditPassword.setText("newpsw1");
        a.mEditPasswordConfirm.setText("newpsw1");
        click(a.mRegiserBtn);
        assertEquals(CardActivity.class.getName(), started(a));
        assertEquals(str(R.string.find_psw_success), ShadowToast.getTextOfLatestToast());
        // The old password must now fail and the new one succeed, which shows the reset reached
        // the backend.
        login(new Intent(), PHONE, PSW);
        waitToast("密码错误");
        login(new Intent(), PHONE, "newpsw1");
        waitToast(str(R.string.login_success));
        assertEquals(1, UserData.getUId());
        a.finish();
    }

    @Test
    public void passwordGoesInThePostBodyNotTheUrl() {
        String[] seen = {null};
        // Replaces the register endpoint with a handler that records the method, the URI and the
        // body. It then answers 404, so the app shows its network error.
        mServer.createContext("/app/account/register", ex -> {
            seen[0] = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes());
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        click(fillRegister(PHONE, PSW, PSW).mRegiserBtn);
        waitToast("网络错误,请检查网络连接");
        // The space right after the path means the URI has no query string. The body must carry
        // the password as its MD5 hash.
        assertTrue(seen[0], seen[0].startsWith("POST /app/account/register ") && seen[0].contains("password=" + MD5Util.getMD5(PSW)));
    }

    @Test
    public void rejectsShortOrMismatchedPasswordAndWrongCode() {
        // The checks run in order. A five-character password fails the length rule first, then a
        // mismatch is caught, and then the server rejects a wrong code. Each fix moves the test on
        // to the next check.
        RegisterActivity a = fillRegister(PHONE, "12345", "12345");
        click(a.mRegiserBtn);
        assertEquals(str(R.string.pass_wrong), ShadowToast.getTextOfLatestToast());
        a.mEditPassword.setText(PSW);
        click(a.mRegiserBtn);
        assertEquals(str(R.string.psw_not_same), ShadowToast.getTextOfLatestToast());
        // A client-side rejection leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        a.mEditPasswordConfirm.setText(PSW);
        a.mEditVerify.setText("1");
        click(a.mRegiserBtn);
        waitToast("验证码错误");
        assertFalse(UserData.isLogin() || ShadowDialog.getLatestDialog().isShowing());
        // Asking for a code with an emptied phone field gives the empty-phone toast.
        a.mEditPhone.setText("");
        click(a.mVerifyTxt);
        waitToast("手机号不能为空");
        a.finish();
    }

    @Test
    public void agreementLinksOpenPages() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        clickLink(a.mRegistHintTxt, "《用户协议》");
        assertEquals("http://app-site.example/register.html", nextStarted(a).getStringExtra(WebViewActivity.WEBVIEW_URL));
        clickLink(a.mRegistHintTxt, "《隐私政策》");
        assertEquals("http://app-site.example/private.html", nextStarted(a).getStringExtra(WebViewActivity.WEBVIEW_URL));
    }
}
