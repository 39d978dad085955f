/*
 * Sets PubListFrament's mListView to the R.id.main_list view in a root view and nulls it on
 * unbind. The constructor throws if the view is missing or not a PullToRefreshListView. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;
import com.vallator.widget.pulltorefresh.PullToRefreshListView;

public class PubListFrament_ViewBinding<T extends PubListFrament> implements Unbinder {
  protected T target;

  @UiThread
  public PubListFrament_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
