/*
 * Connects FindPswActivity to its inflated layout. The constructor looks up the three password
 * fields and the back and save buttons, and sends button clicks to backClick and save through
 * debouncing listeners. unbind reverses this by clearing the target's fields and the listeners,
 * and it can succeed only once per instance.
 */
package com.vallator.rabbit.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.rabbit.R;

public class FindPswActivity_ViewBinding<T extends FindPswActivity> implements Unbinder {
  protected T target;

  /**
   * Back button view, kept only so unbind can detach its click listener; the next field does the
   * same for the save button.
   */
  private View view2131230762;

  private View view2131230775;

  @UiThread
  public FindPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: the description string names the field in the error reported when the view
    // is missing or has the wrong type.
    target.mEditOld = Utils.findRequiredViewAsType(source, R.id.psw_old, "field 'mEditOld'", EditText.class);
    target.mEditNew = Utils.findRequiredViewAsType(source, R.id.psw_new, "field 'mEditNew'", EditText.class);
    target.mEditNewAgain = Utils.findRequiredViewAsType(source, R.id.psw_again, "field 'mEditNewAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditOld = null;
    target.mEditNew = null;
    target.mEditNewAgain = null;

    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;

    this.target = null;
  }
}
