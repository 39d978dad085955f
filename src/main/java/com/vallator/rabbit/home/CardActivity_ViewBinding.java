/*
 * Connects a CardActivity's views to its fields and click handlers. The constructor finds each
 * required view by id in the source view, stores some of them in the activity's fields, and
 * attaches debouncing click listeners that call the activity's methods. It also keeps its own
 * reference to every clickable view, so unbind can detach those listeners later. unbind clears
 * both sets of references, and calling it a second time throws IllegalStateException.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

/**
 * Holds the activity being bound; unbind sets target to null, and that null is how a repeated
 * unbind is detected.
 */
public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so unbind can remove listeners. Some of these views, such as
   * the like and dislike buttons, have no field in the activity to reach them through.
   */
  private View viewMenuTxt;

  private View viewEmptyBtn;

  private View viewBtnLike;

  private View viewBtnDislike;

  private View viewPubButton;

  private View viewBtnList;

  private View viewBtnMine;

  private View viewMenu1_1;

  private View viewMenu1_2;

  private View viewMenu1_3;

  @UiThread
  public CardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted text names the
    // binding in that error.
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.mMenuLevel1 = Utils.findRequiredViewAsType(source, R.id.layout_level_1, "field 'mMenuLevel1'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.menu_txt, "field 'mMenuTxt' and method 'menuClick'");
    target.mMenuTxt = view;
    viewMenuTxt = view;
    // The debouncing listener filters out rapid repeated taps before they reach menuClick, which
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_btn, "field 'mBtnEmpty' and method 'manualRefresh'");
    // The same view is both stored as a Button field and given a listener; castView fails with the
    // quoted description if the view is not a Button.
    target.mBtnEmpty = Utils.castView(view, R.id.empty_btn, "field 'mBtnEmpty'", Button.class);
    viewEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manualRefresh();
      }
    });
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'mTxtEmpty'", TextView.class);
    // The like button is only wired to a click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_like, "method 'btnLike'");
    viewBtnLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dislike, "method 'btnDislike'");
    viewBtnDislike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDislike();
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_button, "method 'gotoPub'");
    viewPubButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPub();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'btnList'");
    viewBtnList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine, "method 'btnMine'");
    viewBtnMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMine();
      }
    });
    // All three level-one menu items call the same menu1_1 method and pass the tapped view, so the
    // activity must tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.menu1_1, "method 'menu1_1'");
    viewMenu1_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu1_1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu1_2, "method 'menu1_1'");
    viewMenu1_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu1_1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu1_3, "method 'menu1_1'");
    viewMenu1_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu1_1(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the target is cleared, stops here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_layout = null;
    target.mMenuLevel1 = null;
    target.mMenuTxt = null;
    target.mBtnEmpty = null;
    target.mTxtEmpty = null;

    // Listeners are removed before the references are dropped, because after that the views could
    // no longer be reached; every reference is non-null once the constructor has finished.
    viewMenuTxt.setOnClickListener(null);
    viewMenuTxt = null;
    viewEmptyBtn.setOnClickListener(null);
    viewEmptyBtn = null;
    viewBtnLike.setOnClickListener(null);
    viewBtnLike = null;
    viewBtnDislike.setOnClickListener(null);
    viewBtnDislike = null;
    viewPubButton.setOnClickListener(null);
    viewPubButton = null;
    viewBtnList.setOnClickListener(null);
    viewBtnList = null;
    viewBtnMine.setOnClickListener(null);
    viewBtnMine = null;
    viewMenu1_1.setOnClickListener(null);
    viewMenu1_1 = null;
    viewMenu1_2.setOnClickListener(null);
    viewMenu1_2 = null;
    viewMenu1_3.setOnClickListener(null);
    viewMenu1_3 = null;

    // Clearing target last marks the bindings as released for the guard above.
    this.target = null;
  }
}
