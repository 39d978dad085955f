/*
 * Entry screen shown before the main card screen. On create it requests app configuration. If a
 * user is already logged in, it hides the login button and the later link and jumps straight to
 * CardActivity, clearing the task. Otherwise the user picks login, register or continue without an
 * account. On resume, when a string resource equals a fixed literal, a consent dialog is shown
 * until the user accepts it: accepting stores a flag in settings, and declining finishes the
 * activity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.ConfigData;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.home.CardActivity;
import com.vallator.util.SettingUtil;
import com.vallator.util.StrIdUtil;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;
import com.vallator.util.ui.MyAlertDialog;
import com.vallator.util.ui.WebViewActivity;

public class EnterActivity extends BaseActivity {
    @BindView(R.id.btn_login)
    public Button mBtnLogin;
    @BindView(R.id.txt_register_later)
    public TextView mTxtLater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        ButterKnife.bind(this);
        // Requested on every creation; the callback stores whatever data arrives in ConfigData
        // without looking at the success flag.
        getConfig();

        if (UserData.isLogin()) {
            mTxtLater.setVisibility(View.GONE);
            mBtnLogin.setVisibility(View.GONE);

            // startActivity is issued from a background thread. NEW_TASK together with CLEAR_TASK
            // removes this entry screen and everything below it from the back stack.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(EnterActivity.this, CardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Kept so showPrivateDialog does not open a second dialog while one is still showing.
     */
    private MyAlertDialog mAlertDialog;

    private void showPrivateDialog() {
        // Skipped entirely once the user has accepted, because the positive button sets IS_PRIVATE
        // to true.
        if (SettingUtil.getBoolean(SettingUtil.IS_PRIVATE) == false) {
            if (mAlertDialog == null || mAlertDialog.isShowing() == false) {
                mAlertDialog = new MyAlertDialog(this)
                        .setMyTitle(R.string.private_title)
                        .setMessage("")
                        .setPositiveButton(R.string.ok, new MyAlertDialog.MyOnClickListener() {
                            @Override
                            public void onClick() {
                                SettingUtil.setBoolean(SettingUtil.IS_PRIVATE, true);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new MyAlertDialog.MyOnClickListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        })
                        .setCancel(false);
                String strTmp = getString(R.string.private_content);
                SpannableStringBuilder str = new SpannableStringBuilder();
                str.append(strTmp);
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.startWebActivity(EnterActivity.this, "http://app-site.example/register.html");
                    }
                };
                ClickableSpan span2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.startWebActivity(EnterActivity.this, "http://app-site.example/private.html");
                    }
                };
                // Span offsets are fixed character indexes into the private_content text: the
                // links cover 80 to 86 and 87 to 93, end exclusive. They only land on the right
                // words while that string keeps its layout, so editing or translating it means
                // updating these numbers. A text shorter than 93 characters makes setSpan throw.
                str.setSpan(span1, 80, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(span2, 87, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets the ClickableSpans react to taps in the
                // description view.
                mAlertDialog.mTextDescription.setMovementMethod(LinkMovementMethod.getInstance());
                mAlertDialog.mTextDescription.setText(str);
                mAlertDialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so the consent prompt comes back each time the screen returns
        // until it is accepted.
        if (StrIdUtil.getString(R.string.umeng_key).equals("yinyongbao")) {
            showPrivateDialog();
        }
    }

    private void getConfig() {
        String url = URLUtil.getURL("/app/config/get?", null);
        API.getNetData(url, ConfigData.class, new API.IApiCallback<ConfigData>() {
            @Override
            public void onResult(boolean isSuccess, String message, ConfigData data) {
                ConfigData.setConfigData(data);
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void loginBtnClick() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_register)
    public void registerBtnClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.txt_register_later)
    public void loginLaterClick() {
        // Continuing without an account opens CardActivity with the task cleared, the same jump
        // used for a user who is already logged in.
        Intent intent = new Intent(this, CardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
