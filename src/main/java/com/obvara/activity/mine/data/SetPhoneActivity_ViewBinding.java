/*
 * Binds a SetPhoneActivity to its layout by storing the toolbar, phone field, code field and
 * send-code button in the activity's fields. Taps on send-code and finish are routed through
 * debouncing listeners to the activity's click method, which switches on view id. Only those two
 * clickable views are kept here, so that unbind can detach their listeners. unbind also nulls all
 * four activity fields and throws if it is called again.
 */
package com.obvara.activity.mine.data;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class SetPhoneActivity_ViewBinding implements Unbinder {
  private SetPhoneActivity target;

  private View viewSendCode;

  private View viewFinish;

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    // The decor view is the search root, so this constructor must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneActivity_ViewBinding(final SetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // These three views have no listeners, so they are assigned to the activity but not kept for
    // unbinding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'click'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPhoneActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
