/*
 * Wires a DListsActivity to its layout: the constructor looks up the pager, three tab labels,
 * their underline views and a back button in source, stores them on the target and attaches
 * debounced click listeners that call the target's visitClick, checkClick, likedClick and
 * backClick. Each clickable view is also kept in a private field so unbind can detach its listener
 * later. The constructor is marked to run on the UI thread before the target's fields are used,
 * and unbind undoes the binding once; a second call throws.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class DListsActivity_ViewBinding<T extends DListsActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131230999;

  private View view2131230982;

  private View view2131230991;

  private View view2131230762;

  @UiThread
  public DListsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if source lacks the view, using the quoted description in
    // the message, so a layout missing any of these ids fails here rather than later.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.txt_visit, "field 'mTxtVisit' and method 'visitClick'");
    target.mTxtVisit = Utils.castView(view, R.id.txt_visit, "field 'mTxtVisit'", TextView.class);
    // Kept only so unbind can clear this listener; the same pattern repeats for each clickable
    // view below.
    view2131230999 = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap does not call visitClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.visitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_check, "field 'mTxtCheck' and method 'checkClick'");
    target.mTxtCheck = Utils.castView(view, R.id.txt_check, "field 'mTxtCheck'", TextView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkClick();
      }
    });
    target.mTxtVisitLine = Utils.findRequiredViewAsType(source, R.id.txt_visit_line, "field 'mTxtVisitLine'", TextView.class);
    target.mTxtCheckLine = Utils.findRequiredViewAsType(source, R.id.txt_check_line, "field 'mTxtCheckLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_liked, "field 'mTxtLiked' and method 'likedClick'");
    target.mTxtLiked = Utils.castView(view, R.id.txt_liked, "field 'mTxtLiked'", TextView.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.likedClick();
      }
    });
    target.mTxtLikedLine = Utils.findRequiredViewAsType(source, R.id.txt_liked_line, "field 'mTxtLikedLine'", TextView.class);
    // The back button has no field on the target, so it is looked up only to attach backClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.mTxtVisit = null;
    target.mTxtCheck = null;
    target.mTxtVisitLine = null;
    target.mTxtCheckLine = null;
    target.mTxtLiked = null;
    target.mTxtLikedLine = null;

    // Removing each listener releases its captured reference to target before the view field is
    // dropped.
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;

    this.target = null;
  }
}
