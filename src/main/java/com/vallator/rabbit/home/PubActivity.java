/*
 * Form for posting a sentence together with a book name and author name. pubBtn trims the three
 * fields and stops at the first empty one with a toast. Otherwise it posts them to the insert
 * endpoint while a WaitDialog is shown. The reply is handled on the UI thread. On success it shows
 * a toast, dismisses the dialog and finishes. On failure it dismisses the dialog and shows the
 * returned message.
 */
package com.vallator.rabbit.home;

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

/**
 * 发布
 */
public class PubActivity extends BaseActivity {
    /**
     * URLUtil.getPostURL builds the request URL from this path. The form fields travel separately
     * through getPostParams.
     */
    private static final String URL = "/app/digest/insert";

    @BindView(R.id.edit_digest_contents)
    public EditText mEditContent;
    @BindView(R.id.edit_book_name)
    public EditText mEditBookName;
    @BindView(R.id.edit_author_name)
    public EditText mEditAuthorName;

    /**
     * A new dialog is created for each publish attempt, replacing any earlier one.
     */
    private WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.close_btn)
    public void closeBtn() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish() for every exit, whether the close button or a successful
        // post. It sets no enter animation (0) for the screen revealed below and activity_close
        // for this one.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @OnClick(R.id.btn_pub)
    public void pubBtn() {
        // Trimming makes whitespace-only input count as empty; for example "  " becomes "" and
        // fails the first check.
        String content = this.mEditContent.getText().toString().trim();
        String bookName = this.mEditBookName.getText().toString().trim();
        String authorName = this.mEditAuthorName.getText().toString().trim();
        // Checks run in the order content, book, author, and only the first missing field is
        // reported.
        if (StringUtil.isEmpty(content)) {
            ToastMaker.showToastLong("句子不能为空哦!");
            return;
        } else if (StringUtil.isEmpty(bookName)) {
            ToastMaker.showToastLong(" 书籍不能为空哦!");
            return;
        } else if (StringUtil.isEmpty(authorName)) {
            ToastMaker.showToastLong(" 作者不能为空哦!");
            return;
        }
        // 参数
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("book_name", bookName);
        params.put("author_name", authorName);
        // 请求网络
        String url = URLUtil.getPostURL(URL);
        // Shown before the request is sent. Each branch of the callback dismisses it.
        this.mWaitDialog = new WaitDialog(this);
        this.mWaitDialog.show();
        // DigestData.class tells API how to parse the reply, but the parsed object is not read
        // here; only success and result are used.
        API.postNetData(url, DigestData.class, new API.IApiCallback<DigestData>() {
            @Override
            public void onResult(boolean success, String result, DigestData data) {
                // Toasts, dismissing the dialog and finishing all touch the UI, so they are posted
                // to the UI thread.
                PubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            ToastMaker.showToastLong("句子发布成功");
                            // The dialog is dismissed before the activity finishes.
                            PubActivity.this.mWaitDialog.dismiss();
                            PubActivity.this.finish();
                        } else {
                            if (PubActivity.this.mWaitDialog != null) {
                                PubActivity.this.mWaitDialog.dismiss();
                            }
                            ToastMaker.showToastLong(result);
                        }
                    }
                });
            }
        }, URLUtil.getPostParams(params));
    }
}
