/*
 * Binds FeedbackActivity's two text fields and routes clicks on the publish button to pubBtn;
 * unbind clears the fields and the listener and throws if called twice.
 */
package com.vallator.rabbit.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Only the button is kept here, because it has no field on the target, yet its listener must be
   * removed in unbind.
   */
  private View view2131230773;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mEditContact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'mEditContact'", EditText.class);
    // The publish button is looked up only for its click, so it is not cast or stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'pubBtn'");
    view2131230773 = view;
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
    target.mEditContact = null;

    view2131230773.setOnClickListener(null);
    view2131230773 = null;

    this.target = null;
  }
}
