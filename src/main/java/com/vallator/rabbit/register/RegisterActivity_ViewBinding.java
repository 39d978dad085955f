/*
 * Connects RegisterActivity's fields and click handlers to the views of an inflated layout. The
 * constructor looks up each view by id, stores it on the target, and attaches listeners that
 * forward clicks to registerClick and getVerify. unbind reverses this: it clears the target's
 * fields, detaches both listeners, and may be called only once per binding.
 */
package com.vallator.rabbit.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the register button so that unbind can still detach its listener after the target's
   * field has been cleared.
   */
  private View view2131230774;

  private View view2131230988;

  /**
   * Every lookup is required, so a missing id or a wrong view type fails here with the quoted
   * field or method description in the message instead of leaving a null field.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mEditPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edit_password_confirm, "field 'mEditPasswordConfirm'", EditText.class);
    target.mEditVerify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'mEditVerify'", EditText.class);
    // The register button is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegiserBtn' and method 'registerClick'");
    target.mRegiserBtn = Utils.castView(view, R.id.btn_register, "field 'mRegiserBtn'", Button.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_get_verify, "field 'mVerifyTxt' and method 'getVerify'");
    target.mVerifyTxt = Utils.castView(view, R.id.txt_get_verify, "field 'mVerifyTxt'", TextView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerify();
      }
    });
    target.mVerifyWaitTxt = Utils.findRequiredViewAsType(source, R.id.txt_get_verify_wait, "field 'mVerifyWaitTxt'", TextView.class);
    target.mRegistHintTxt = Utils.findRequiredViewAsType(source, R.id.regist_hint, "field 'mRegistHintTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditPhone = null;
    target.mEditPassword = null;
    target.mEditPasswordConfirm = null;
    target.mEditVerify = null;
    target.mRegiserBtn = null;
    target.mVerifyTxt = null;
    target.mVerifyWaitTxt = null;
    target.mRegistHintTxt = null;

    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;

    this.target = null;
  }
}
