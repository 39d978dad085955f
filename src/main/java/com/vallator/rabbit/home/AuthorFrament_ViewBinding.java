/*
 * Assigns AuthorFrament's avatar and description views from an inflated layout and nulls them on
 * unbind. A fragment holding this binder must not use those fields after unbinding, and unbinding
 * twice throws.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallator.rabbit.R;

public class AuthorFrament_ViewBinding<T extends AuthorFrament> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorFrament_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a different view type.
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarImage'", SimpleDraweeView.class);
    target.mAuthorTxt = Utils.findRequiredViewAsType(source, R.id.book_desc_content, "field 'mAuthorTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarImage = null;
    target.mAuthorTxt = null;

    this.target = null;
  }
}
