/*
 * Attaches BindPhoneActivity's annotated fields and click method to views of an inflated layout,
 * and detaches them again in unbind(). The constructor looks up each view id in the source view,
 * stores it in the activity, and wires both buttons to the activity's click method through Butter
 * Knife's debouncing listener. The two clickable views are kept here so unbind() can remove their
 * listeners, and unbind() may be called only once.
 */
package com.obvara.activity.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View getCodeView;

  private View confirmView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With only the activity given, its window decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
    // get_code is both a bound field and a click target, so the view is fetched once as a View,
    // cast for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvArgument = Utils.findRequiredViewAsType(source, R.id.tvArgument, "field 'tvArgument'", TextView.class);
    // confirm has no field in the activity; the view is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvArgument = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
