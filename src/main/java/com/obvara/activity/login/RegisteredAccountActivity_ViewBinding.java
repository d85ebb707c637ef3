/*
 * Binds RegisteredAccountActivity's view fields to the views found by id under a source view, and
 * routes taps on the get-code and register views to the activity's click method. The lookups are
 * required, so a missing id or a wrong view type throws during construction instead of leaving a
 * null field. unbind reverses the binding once: it nulls the activity's fields, detaches both
 * click listeners, and throws if called again.
 */
package com.obvara.activity.login;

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

public class RegisteredAccountActivity_ViewBinding implements Unbinder {
  private RegisteredAccountActivity target;

  private View getCodeView;

  private View registerView;

  @UiThread
  public RegisteredAccountActivity_ViewBinding(RegisteredAccountActivity target) {
    // With no explicit source, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredAccountActivity_ViewBinding(final RegisteredAccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
    // get_code is looked up once and serves both as the tvGetCode field, cast to TextView, and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // The debounced listener drops rapid repeat taps, which limits duplicate code and register
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'etInviteCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.tvArgument = Utils.findRequiredViewAsType(source, R.id.tvArgument, "field 'tvArgument'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'click'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredAccountActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etInviteCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvArgument = null;

    // Clearing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
