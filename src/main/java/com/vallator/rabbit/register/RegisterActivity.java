/*
 * Handles both sign-up and password recovery, chosen by an int extra. The same form (phone,
 * verification code and the password twice) is posted to either the register or the findPassword
 * endpoint. Asking for a code starts a CountThread that counts down sixty seconds on the wait
 * label and brings the request link back at zero; a newer request or finish stops the old thread.
 * On success the returned user is stored, and then the screen either finishes or opens
 * CardActivity, depending on the flag passed from LoginActivity.
 */
package com.vallator.rabbit.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.vallator.util.ValidationUtil;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;
import com.vallator.util.ui.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    /**
     * Defaults to sign-up; onCreate overrides it from the REGISTER_MODDE extra, and only MODE_FIND
     * selects the recovery endpoint and messages.
     */
    private int mMode = MODE_REGISTER;
    public static final int MODE_REGISTER = 0;
    public static final int MODE_FIND = 1;
    public static final String REGISTER_MODDE = "register_mode";

    @BindView(R.id.edit_phone)
    public EditText mEditPhone;
    @BindView(R.id.edit_password)
    public EditText mEditPassword;
    @BindView(R.id.edit_verify)
    public EditText mEditVerify;
    @BindView(R.id.edit_password_confirm)
    public EditText mEditPasswordConfirm;
    @BindView(R.id.txt_get_verify)
    public TextView mVerifyTxt;
    @BindView(R.id.btn_register)
    public Button mRegiserBtn;
    @BindView(R.id.regist_hint)
    public TextView mRegistHintTxt;

    @BindView(R.id.txt_get_verify_wait)
    public TextView mVerifyWaitTxt;
    private WaitDialog mWaitDialog;

    /**
     * Read from LoginActivity.IS_FINISH_SELF, so the flag set by gotoLogin carries through
     * noAccountClick into this screen.
     */
    public boolean mIsFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        mMode = getIntent().getIntExtra(REGISTER_MODDE, MODE_REGISTER);
        mIsFinish = getIntent().getBooleanExtra(LoginActivity.IS_FINISH_SELF, false);

        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(getString(R.string.regist_hint));
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startWebActivity(RegisterActivity.this, "http://app-site.example/register.html");
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startWebActivity(RegisterActivity.this, "http://app-site.example/private.html");
            }
        };
        // Fixed character indexes into regist_hint: the links cover 10 to 16 and 17 to 23, end
        // exclusive. The text must keep its link words at those places, and a hint shorter than 23
        // characters makes setSpan throw.
        str.setSpan(span1, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(span2, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegistHintTxt.setText(str);
        // LinkMovementMethod lets the spans receive taps.
        mRegistHintTxt.setMovementMethod(LinkMovementMethod.getInstance());
        mRegistHintTxt.setText(str);
    }

    private CountThread mCountThread;

    /**
     * Counts down the resend delay on its own thread. Each pass sleeps one second, decrements
     * count and posts a label update, so starting from 60 it takes sixty passes to reach zero.
     */
    public class CountThread extends Thread {
        private int count = 60;
        /**
         * Stop flag read by the loop. myStop sets it, and the loop leaves at its next check, after
         * the current sleep ends.
         */
        private Boolean isStop = false;

        @Override
        public void run() {
            try {
                while (count > 0 && !isStop) {

                    try {
                        // 将线程休眠一秒钟并发出提示信息
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Decremented on the worker thread; the posted runnable reads count later, so
                    // it shows whatever value is current when it runs.
                    count--;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // At zero the request link comes back and the wait label hides. Any
                            // other value refreshes the label; after the first second, for
                            // example, it reads 59.
                            if (count == 0) {
                                mVerifyTxt.setVisibility(View.VISIBLE);
                                mVerifyWaitTxt.setVisibility(View.INVISIBLE);
                            } else {
                                mVerifyWaitTxt.setText(count + "s后重新获取");
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //非正常停止倒计时
        public void myStop() {
            isStop = true;
        }
    }

    @OnClick(R.id.txt_get_verify)
    public void getVerify() {
        // Shown before the phone is read, and dismissed in the callback whether or not the code
        // request succeeded.
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();

        String userName = mEditPhone.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", userName);
        // The phone goes into the query built by URLUtil.getURL. The callback's second argument
        // carries the message shown on failure.
        API.getNetData(URLUtil.getURL("/app/account/getVerifyCode?", map), String.class, new API.IApiCallback<String>() {
            @Override
            public void onResult(final boolean success, String errcode, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWaitDialog.dismiss();

                        if (success) {
                            ToastMaker.showToastLong(R.string.get_verify_ok);

                            // Any earlier countdown is stopped first, so two threads do not both
                            // drive the wait label.
                            if (mCountThread != null) {
                                mCountThread.myStop();
                            }

                            mVerifyTxt.setVisibility(View.INVISIBLE);
                            mVerifyWaitTxt.setVisibility(View.VISIBLE);
                            // Set right away, because the thread's first update only comes after a
                            // one-second sleep.
                            mVerifyWaitTxt.setText("60s后重新获取");
                            mCountThread = new CountThread();
                            mCountThread.start();
                        } else {
                            ToastMaker.showToastLong(errcode);
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.btn_register)
    public void registerClick() {
        // Only the first password is passed to ValidationUtil.valid; register then checks that the
        // confirmation matches it.
        if (ValidationUtil.valid(mEditPassword.getText().toString())) {
            register();
        }
    }

    private void register() {
        Map<String, Object> map = new HashMap<>();
        String password = mEditPassword.getText().toString();
        String password2 = mEditPasswordConfirm.getText().toString();
        if (!password.equals(password2)) {
            ToastMaker.showToastLong(R.string.psw_not_same);
            return;
        }
        // Both hashed passwords are sent along with the code and phone, so the server also
        // receives the confirmation.
        map.put("verify_code", mEditVerify.getText().toString());
        map.put("phone", mEditPhone.getText().toString());
        map.put("password", MD5Util.getMD5(password));
        map.put("password_confirm", MD5Util.getMD5(password2));
        // One form, two endpoints: MODE_FIND posts to findPassword, and any other mode posts to
        // register.
        String url = URLUtil.getPostURL(mMode == MODE_FIND ? "/app/account/findPassword" : "/app/account/register");
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
        API.postNetData(url, UserData.class, new API.IApiCallback<UserData>() {
            @Override
            public void onResult(final boolean success, String errcode, final UserData user) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            mWaitDialog.dismiss();
                            UserData.setUser(user);
                            ObjSaveUtil.saveData(SettingUtil.USER_DATA, user);
                            // The toast text follows the mode, just as the endpoint choice did.
                            ToastMaker.showToastLong(mMode == MODE_FIND ? R.string.find_psw_success : R.string.regist_success);

                            if (mIsFinish) {
                                finish();
                            } else {
                                Intent intent = new Intent(RegisterActivity.this, CardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } else {
                            mWaitDialog.dismiss();
                            ToastMaker.showToastLong(errcode);
                        }
                    }
                });
            }
        }, URLUtil.getPostParams(map));
    }

    @Override
    public void finish() {
        // Stops the countdown so its loop ends at the next check instead of going on posting label
        // updates. finish also runs on the success path, so both ways out end the thread.
        if (mCountThread != null) {
            mCountThread.myStop();
        }
        super.finish();
    }
}
