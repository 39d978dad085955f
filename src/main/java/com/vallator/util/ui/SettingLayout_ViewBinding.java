/*
 * Fills a SettingLayout's title, arrow and info fields with the matching views found by id in the
 * source view. unbind() clears the fields and the stored target. It can run only once.
 */
package com.vallator.util.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class SettingLayout_ViewBinding<T extends SettingLayout> implements Unbinder {
  protected T target;

  @UiThread
  public SettingLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
    target.mArrowText = Utils.findRequiredViewAsType(source, R.id.txt_arrow, "field 'mArrowText'", TextView.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mInfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mArrowText = null;
    target.mInfoText = null;
  }
}
