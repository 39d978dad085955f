/*
 * Binds CollectListFrament's list field from the inflated layout and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;
import com.vallator.widget.pulltorefresh.PullToRefreshListView;

public class CollectListFrament_ViewBinding<T extends CollectListFrament> implements Unbinder {
  protected T target;

  @UiThread
  public CollectListFrament_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted description if main_list is missing or is not a PullToRefreshListView.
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
