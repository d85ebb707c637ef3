/*
 * Connects FindPaymentPasswordStepOneActivity to its layout. The constructor looks up the toolbar,
 * phone label, code field and send label in source and stores them in the activity's fields. It
 * then routes clicks on send_code and validation to the activity's click method. unbind reverses
 * this, clearing the fields and the listeners so the activity no longer holds views.
 */
package com.obvara.activity.mine.payment_password.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class FindPaymentPasswordStepOneActivity_ViewBinding implements Unbinder {
  private FindPaymentPasswordStepOneActivity target;

  private View view2131231436;

  private View view2131231819;

  @UiThread
  public FindPaymentPasswordStepOneActivity_ViewBinding(FindPaymentPasswordStepOneActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPaymentPasswordStepOneActivity_ViewBinding(
      final FindPaymentPasswordStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.send_code, "field 'tvSendCode'", TextView.class);
    view2131231436 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validation, "method 'click'");
    view2131231819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPaymentPasswordStepOneActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvSendCode = null;

    // The clicked views are kept in these fields only so their listeners can be removed here.
    view2131231436.setOnClickListener(null);
    view2131231436 = null;
    view2131231819.setOnClickListener(null);
    view2131231819 = null;
  }
}
