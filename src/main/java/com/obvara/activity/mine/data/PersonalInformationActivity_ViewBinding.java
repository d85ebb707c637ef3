/*
 * Connects PersonalInformationActivity to its layout. The constructor looks up seven views by id
 * and stores them in the activity's fields. It also hooks the five row containers so that every
 * tap calls the activity's click method through a debouncing listener. unbind undoes both steps
 * and may run only once per binding.
 */
package com.obvara.activity.mine.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private PersonalInformationActivity target;

  /**
   * The row containers are kept so unbind can detach their listeners.
   */
  private View viewHeadPortrait;

  private View viewName;

  private View viewGender;

  private View viewPhone;

  private View viewPayPassword;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Without an explicit source the whole window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is absent or has the wrong
    // type, rather than leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.tvPayPasswordStatus = Utils.findRequiredViewAsType(source, R.id.pay_password_status, "field 'tvPayPasswordStatus'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_portrait, "method 'click'");
    viewHeadPortrait = view;
    // All five listeners forward to the same click method, which tells the rows apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'click'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'click'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'click'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_password, "method 'click'");
    viewPayPassword = view;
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
    PersonalInformationActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvPayPasswordStatus = null;
    target.tvInviteCode = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity.
    viewHeadPortrait.setOnClickListener(null);
    viewHeadPortrait = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewPayPassword.setOnClickListener(null);
    viewPayPassword = null;
  }
}
