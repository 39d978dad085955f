/*
 * Shows either a URL or raw content in a MyWebView, depending on a boolean intent extra. The two
 * static starters build the intents for these cases. A progress dialog stays up until a page
 * finishes loading. Links inside the page load in the same view. The title bar text follows the
 * page title.
 */
package com.vallator.util.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;

/**
 * webview展示页
 *
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    public MyWebView mWebView;
    /**
     * Holds whatever arrived under WEBVIEW_URL, which is a URL or, in plain mode, the content
     * itself.
     */
    public static String mUrl;
    private String mTitle;
    public static final String WEBVIEW_URL = "webview_url";
    public static final String TITLE = "title";

    private ProgressDialog mWaitDialog;

    /**
     * Intent key for a boolean; when true, the WEBVIEW_URL extra is handed to setPlainData instead
     * of loadUrl.
     */
    public static final String  PLAIN = "plain";

    @BindView(R.id.txt_title)
    public TextView mTxtTile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Binding must come before the first use of mWebView and mTxtTile.
        ButterKnife.bind(this);

        mUrl = getIntent().getStringExtra(WEBVIEW_URL);
        // A missing extra defaults to false, so the URL path is used.
        boolean isPlain = getIntent().getBooleanExtra(PLAIN,false);
        mTitle = getIntent().getStringExtra(TITLE);

        if (isPlain) {
            mWebView.setPlainData(mUrl);
        } else {
            mWebView.loadUrl(mUrl);
        }

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skips titles containing about:blank, which pages without a real address can
                // report, so the bar keeps its previous text.
                if (!title.contains("about:blank")){
                    mTxtTile.setText(title);
                }
            }
        };
        mWebView.setWebChromeClient(wvcc);

        initial();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here as well as in onPageFinished, in case the screen closes before any page
        // finishes.
        mWaitDialog.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.txt_back)
    public void back(){
        finish();
    }

    private void initial() {
        mWaitDialog = new ProgressDialog(this);
        // The dialog shows immediately and is dismissed when a page finishes loading or the
        // screen is destroyed.
        mWaitDialog.show();

        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps link navigation inside this
                // WebView rather than passing it elsewhere.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // The dismiss is wrapped in try/catch, so an exception from it is printed
                    // rather than propagated.
                    mWaitDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mWebView.setWebViewClient(wvc);
    }

    /**
     * 设置webview的url，供外部调用
     */
    public static void startWebActivity(Context context, String url) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra(WEBVIEW_URL, url);
        context.startActivity(i);
    }

    /**
     * 設置網頁內容
     */
    public static void startWebActivityByPlain(Context context,
                                               String data, String title) {
        Intent i = new Intent(context, WebViewActivity.class);
        // Plain content travels under the WEBVIEW_URL key, and PLAIN=true tells onCreate to treat
        // it as data rather than as an address.
        i.putExtra(WEBVIEW_URL, data);
        i.putExtra(PLAIN, true);
        i.putExtra(TITLE,title);
        context.startActivity(i);
    }
}
