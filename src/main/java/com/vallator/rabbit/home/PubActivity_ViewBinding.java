/*
 * Binds PubActivity's three EditText fields and wires close_btn to closeBtn and btn_pub to pubBtn.
 * The two buttons are kept only in this binding's private fields so their listeners can be removed
 * later. unbind nulls the text fields, detaches both listeners and clears target. Calling it twice
 * throws.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

/**
 * 发布
 */
public class PubActivity_ViewBinding<T extends PubActivity> implements Unbinder {
  protected T target;

  private View view2131230788;
  private View view2131230773;

  @UiThread
  public PubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not an EditText.
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_digest_contents, "field 'mEditContent'", EditText.class);
    target.mEditBookName = Utils.findRequiredViewAsType(source, R.id.edit_book_name, "field 'mEditBookName'", EditText.class);
    target.mEditAuthorName = Utils.findRequiredViewAsType(source, R.id.edit_author_name, "field 'mEditAuthorName'", EditText.class);
    // Looked up only to attach its listener; no PubActivity field receives this view.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeBtn'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'pubBtn'");
    view2131230773 = view;
    // The debouncing listener ignores a tap that arrives before the previous one is handled, which
    // keeps one double tap from calling pubBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pubBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditContent = null;
    target.mEditBookName = null;
    target.mEditAuthorName = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;

    this.target = null;
  }
}
