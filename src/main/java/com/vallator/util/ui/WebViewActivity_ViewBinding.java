/*
 * The constructor assigns the target's fields and back click from a view tree, and unbind undoes
 * all three in turn.
 */
package com.vallator.util.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

/**
 * Binds the page screen's web view and title, and its back button to WebViewActivity.back.
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View viewTxtBack;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", MyWebView.class);
    target.mTxtTile = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'back'");
    viewTxtBack = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap calls
    // back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTxtTile = null;

    // Removing the listener releases the anonymous class's reference to target.
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;

    this.target = null;
  }
}
