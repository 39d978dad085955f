/*
 * Binds LoginActivity to its layout. The phone and password edit fields go into the activity's
 * fields, and the login button, no-account text and forget text get debouncing click listeners
 * that call login, noAccountClick and forgetClick. unbind clears both fields, removes the three
 * listeners and throws if it is called twice.
 */
package com.vallator.rabbit.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the login button's listener; the next two fields do the same
   * for the two text links.
   */
  private View view2131230770;

  private View view2131230995;

  private View view2131230987;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131230770 = view;
    // The debouncing wrapper drops rapid repeat taps, so a double tap does not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_account, "method 'noAccountClick'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget, "method 'forgetClick'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditPhone = null;
    target.mEditPassword = null;

    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;

    this.target = null;
  }
}
