/*
 * Binds MineActivity's three SettingLayout fields and wires each row's clicks to its handler. Each
 * view is looked up once and cast to SettingLayout. It is also kept in a private field so unbind
 * can detach its listener later. unbind nulls the activity's fields, removes the three listeners
 * and clears target.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;
import com.vallator.util.ui.SettingLayout;

/**
 * 我的
 */
public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  /**
   * Set to null by unbind. That null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for the next two
   * fields.
   */
  private View view2131230823;
  private View view2131230726;
  private View view2131230876;

  @UiThread
  public MineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'mFeedbackLayout' and method 'feedbackClick'");
    target.mFeedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'mFeedbackLayout'", SettingLayout.class);
    view2131230823 = view;
    // DebouncingOnClickListener ignores a second click delivered before the first has been
    // handled, so one fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'mAboutLayout' and method 'aboutClick'");
    target.mAboutLayout = Utils.castView(view, R.id.about_layout, "field 'mAboutLayout'", SettingLayout.class);
    view2131230726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'mLogoutLayout' and method 'logoutClick'");
    target.mLogoutLayout = Utils.castView(view, R.id.logout_layout, "field 'mLogoutLayout'", SettingLayout.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedbackLayout = null;
    target.mAboutLayout = null;
    target.mLogoutLayout = null;

    // Removing the listeners drops the anonymous listeners, each of which holds target. Views that
    // outlive the activity then no longer keep it reachable.
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131230726.setOnClickListener(null);
    view2131230726 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;

    this.target = null;
  }
}
