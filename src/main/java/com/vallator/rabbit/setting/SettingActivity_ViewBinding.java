/*
 * Binds SettingActivity's four SettingLayout rows and wires clicks on them and on the back button
 * to the matching handlers. The constructor finds each view by id and fails at once if one is
 * missing or is not a SettingLayout. It stores the rows on the target and keeps every clicked view
 * in its own field. unbind nulls the target's fields, detaches all five listeners and marks the
 * binding used, so a second call throws.
 */
package com.vallator.rabbit.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;
import com.vallator.util.ui.SettingLayout;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept here so that unbind can still reach the listeners after the
   * target's row fields are set to null.
   */
  private View view2131230827;

  private View view2131230726;

  private View view2131231006;

  private View view2131230876;

  private View view2131230762;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.findpass_layout, "field 'mFindPassLayout' and method 'forgetPsd'");
    target.mFindPassLayout = Utils.castView(view, R.id.findpass_layout, "field 'mFindPassLayout'", SettingLayout.class);
    view2131230827 = view;
    // Each listener is a DebouncingOnClickListener, so a rapid second tap is dropped instead of
    // running the handler twice, for example starting RegisterActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsd();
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
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'mVersionLayout' and method 'versionClick'");
    target.mVersionLayout = Utils.castView(view, R.id.version_layout, "field 'mVersionLayout'", SettingLayout.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionClick();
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
    // The back button has no field on the target, so it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFindPassLayout = null;
    target.mAboutLayout = null;
    target.mVersionLayout = null;
    target.mLogoutLayout = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // the target through the anonymous listeners.
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230726.setOnClickListener(null);
    view2131230726 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;

    this.target = null;
  }
}
