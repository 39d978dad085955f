/*
 * Fills WaitDialog's mImageView from a source view and clears it again on unbind; each instance
 * serves one target, and a second unbind throws.
 */
package com.vallator.rabbit.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class WaitDialog_ViewBinding<T extends WaitDialog> implements Unbinder {
  protected T target;

  @UiThread
  public WaitDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if wait_img is absent or not an ImageView, and names the field in the message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.wait_img, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    this.target = null;
  }
}
