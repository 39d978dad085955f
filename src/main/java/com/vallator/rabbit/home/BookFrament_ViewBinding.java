/*
 * Points BookFrament's mBookTxt at the book_desc_content TextView of the given layout and clears
 * it on unbind. After unbind the target is dropped, and another unbind throws
 * IllegalStateException.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class BookFrament_ViewBinding<T extends BookFrament> implements Unbinder {
  protected T target;

  @UiThread
  public BookFrament_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is missing or is not a TextView.
    target.mBookTxt = Utils.findRequiredViewAsType(source, R.id.book_desc_content, "field 'mBookTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBookTxt = null;

    this.target = null;
  }
}
