/*
 * Binds DetailFrament's single content TextView from source in the constructor and clears it in
 * unbind; a second unbind throws because target is then null.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class DetailFrament_ViewBinding<T extends DetailFrament> implements Unbinder {
  protected T target;

  @UiThread
  public DetailFrament_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no txt_content view, naming the field in the message.
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mContentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentTxt = null;

    this.target = null;
  }
}
