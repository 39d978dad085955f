/*
 * Wires EnterActivity's layout. The later text and the login button are stored in the activity's
 * fields and also given click handlers, while the register button only gets a handler. Each
 * listener is a debouncing wrapper that calls the matching activity method. unbind clears the two
 * fields, detaches all three listeners and can succeed only once.
 */
package com.vallator.rabbit.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class EnterActivity_ViewBinding<T extends EnterActivity> implements Unbinder {
  protected T target;

  /**
   * Stored click targets, one for each bound button or text, kept only so unbind can detach their
   * listeners.
   */
  private View view2131230996;

  private View view2131230770;

  private View view2131230774;

  @UiThread
  public EnterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mTxtLater field and its click handler; castView checks that the
    // found view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.txt_register_later, "field 'mTxtLater' and method 'loginLaterClick'");
    target.mTxtLater = Utils.castView(view, R.id.txt_register_later, "field 'mTxtLater'", TextView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'loginBtnClick'");
    // The same single lookup fills mBtnLogin, cast to Button, and receives the login click
    // listener.
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'registerBtnClick'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtLater = null;
    target.mBtnLogin = null;

    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;

    this.target = null;
  }
}
