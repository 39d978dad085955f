/*
 * Logs a user in with a phone number and password. login drops any current session and posts the
 * phone and hashed password. On success it stores the returned user in memory and in saved
 * settings, and afterLogin then either closes the screen or opens CardActivity with the task
 * cleared. The IS_FINISH_SELF extra decides which; gotoLogin sets it so the caller gets control
 * back after login, and the no-account link passes the same flag on to RegisterActivity.
 */
package com.vallator.rabbit.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.dialog.WaitDialog;
import com.vallator.rabbit.home.CardActivity;
import com.vallator.util.MD5Util;
import com.vallator.util.ObjSaveUtil;
import com.vallator.util.SettingUtil;
import com.vallator.util.ToastMaker;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;
import com.vallator.util.ui.MyAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    public EditText mEditPhone;
    @BindView(R.id.edit_password)
    public EditText mEditPassword;
    private WaitDialog mWaitDialog;

    public static final String IS_FINISH_SELF = "is_finish_self";
    /**
     * True when the launcher wants this screen to close after success instead of opening
     * CardActivity.
     */
    public boolean mIsFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mIsFinish = getIntent().getBooleanExtra(IS_FINISH_SELF, false);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The old session is dropped up front, before the server has answered.
        UserData.logout();

        Map<String, Object> map = new HashMap<>();
        String userName = mEditPhone.getText().toString();
        String password = MD5Util.getMD5(mEditPassword.getText().toString());

        map.put("phone", userName);
        map.put("password", password);
        String URL = URLUtil.getPostURL("/app/account/login");
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
        API.postNetData(URL, UserData.class, new API.IApiCallback<UserData>() {
            @Override
            public void onResult(final boolean success, final String message, final UserData user) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            ToastMaker.showToastLong(R.string.login_success);
                            // The user is set in memory, saved under USER_DATA, and then
                            // UserData.initUser is called, all before afterLogin navigates.
                            UserData.setUser(user);
                            ObjSaveUtil.saveData(SettingUtil.USER_DATA, user);
                            UserData.initUser();
                            afterLogin();
                        } else {
                            if (mWaitDialog != null) {
                                mWaitDialog.dismiss();
                            }

                            ToastMaker.showToastLong(message);
                        }
                    }
                });
            }
        }, URLUtil.getPostParams(map));
    }

    private void afterLogin() {
        // Called from inside a runnable already on the UI thread, so runOnUiThread runs this body
        // at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }

                if (mIsFinish) {
                    finish();
                } else {
                    Intent intent = new Intent(LoginActivity.this, CardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Entry point for screens that need a login partway through a flow: the extra makes the
     * activity finish after success and return to the caller.
     */
    public static void gotoLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(IS_FINISH_SELF, true);
        context.startActivity(intent);
    }

    @OnClick(R.id.txt_no_account)
    public void noAccountClick() {
        // This screen finishes before RegisterActivity starts, so Back from registration does not
        // come here. mIsFinish is passed on so registration ends the same way.
        finish();
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra(IS_FINISH_SELF, mIsFinish);
        startActivity(intent);
    }

    @OnClick(R.id.txt_forget)
    public void forgetClick() {
        new MyAlertDialog(LoginActivity.this)
                .setMyTitle(R.string.forget_hint_title)
                .setMessage(R.string.forget_hint)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
