/*
 * Shows a feedback form and posts its trimmed content and contact text to the feedback endpoint,
 * with a wait dialog shown until the reply arrives. On success it thanks the user and closes with
 * the close animation. On failure it dismisses the dialog and shows the returned message, leaving
 * the form open.
 */
package com.vallator.rabbit.setting;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.rabbit.dialog.WaitDialog;
import com.vallator.util.StringUtil;
import com.vallator.util.ToastMaker;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

  @BindView(R.id.edit_content)
  public EditText mEditContent;

  @BindView(R.id.edit_contact)
  public EditText mEditContact;

  private WaitDialog mWaitDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
  }

  /**
   * Every close, including the one after a successful post, plays R.anim.activity_close and no
   * enter animation.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.activity_close);
  }

  @OnClick(R.id.btn_pub)
  public void pubBtn() {
    // Only content is required; contact may be empty and is still sent as an empty string.
    String content = mEditContent.getText().toString().trim();
    String contact = mEditContact.getText().toString().trim();
    if (StringUtil.isEmpty(content)) {
      ToastMaker.showToastLong("内容不能为空哦!");
      return;
    }
    Map<String, Object> paramsMap = new HashMap<String, Object>();
    paramsMap.put("content", content);
    paramsMap.put("contact", contact);
    String url = URLUtil.getPostURL("/app/feedback/add?");
    mWaitDialog = new WaitDialog(this);
    mWaitDialog.show();
    // The result is handled through runOnUiThread so that the dialog, the toasts and finish all
    // run on the main thread.
    API.postNetData(url, DigestData.class, new API.IApiCallback<DigestData>() {
      @Override
      public void onResult(final boolean success, final String info, DigestData result) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (success) {
              ToastMaker.showToastLong("我们已经收到您的反馈，多谢！");
              // The dialog is dismissed before the activity is finished.
              mWaitDialog.dismiss();
              finish();
            } else {
              if (mWaitDialog != null) {
                mWaitDialog.dismiss();
              }
              ToastMaker.showToastLong(info);
            }
          }
        });
      }
    }, URLUtil.getPostParams(paramsMap));
  }

}
