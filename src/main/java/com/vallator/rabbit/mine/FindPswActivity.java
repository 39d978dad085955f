/*
 * Lets the user change a password: it reads the old password and the new one typed twice, and only
 * when the two new entries match does it post hashed old and new values to the server. A wait
 * dialog covers the request and is dismissed in either callback branch. On success afterSave may
 * also close the screen, depending on the boolean extra read in onCreate.
 */
package com.vallator.rabbit.mine;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;
import com.vallator.rabbit.dialog.WaitDialog;
import com.vallator.util.MD5Util;
import com.vallator.util.ToastMaker;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;

import java.util.HashMap;
import java.util.Map;

public class FindPswActivity extends BaseActivity {
    @BindView(R.id.psw_old)
    public EditText mEditOld;
    @BindView(R.id.psw_new)
    public EditText mEditNew;
    @BindView(R.id.psw_again)
    public EditText mEditNewAgain;

    private WaitDialog mWaitDialog;

    /**
     * Intent extra key; when true the activity closes itself after a successful change, otherwise
     * it stays open.
     */
    public static final String IS_FINISH_SELF = "is_finish_self";
    public boolean mIsFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psw);
        ButterKnife.bind(this);

        // Defaults to false, so a plain launch keeps the screen open after saving.
        mIsFinish = getIntent().getBooleanExtra(IS_FINISH_SELF, false);
    }

    @OnClick(R.id.btn_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.btn_save)
    public void save() {
        Map<String, Object> map = new HashMap<>();
        boolean isSame = true;
        String psw1 = mEditNew.getText().toString();
        String psw2 = mEditNewAgain.getText().toString();
        // Plain string equality, so two empty fields also count as matching and go on to the
        // request.
        if (psw1.equals(psw2)) {
            isSame = true;
        } else {
            isSame = false;
        }

        if (isSame) {
            map.put("oldPassword", MD5Util.getMD5(mEditOld.getText().toString()));
            map.put("newPassword", MD5Util.getMD5(psw1));
            String URL = URLUtil.getPostURL("/phone/updatePassword");
            // A new dialog is created for each request and kept in the field, so the callback and
            // afterSave dismiss the one now showing.
            mWaitDialog = new WaitDialog(this);
            mWaitDialog.show();
            API.postNetData(URL, Object.class, new API.IApiCallback<Object>() {
                @Override
                public void onResult(boolean success, String message, Object data) {
                    if (success) {
                        ToastMaker.showToastLong("密码修改成功");
                        // Dismissing the dialog and finishing both happen inside afterSave, which
                        // posts them to the UI thread.
                        afterSave();
                    } else {
                        mWaitDialog.dismiss();
                        ToastMaker.showToastLong(message);
                    }
                }
            }, URLUtil.getPostParams(map));
        } else {
            ToastMaker.showToastLong(R.string.psw_not_same);
        }

    }

    private void afterSave() {
        // runOnUiThread makes the dismiss and finish calls run on the UI thread, whatever thread
        // delivered the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }

                if (mIsFinish) {
                    finish();
                }
            }
        });
    }
}
