/*
 * Connects InvoiceActivity to its layout: each constructor looks up required views by id, checks
 * their type and stores them in the activity's fields. It also attaches a debouncing click
 * listener to six of them that forwards to onViewClicked. Those six clickable views are kept here
 * as well so unbind can detach their listeners. unbind may run only once; it nulls the activity's
 * view fields and listeners and drops the target.
 */
package com.obvara.activity.shoppingcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View ivBackView;
  private View tvOkView;
  private View llPersonView;
  private View llCompanyView;
  private View ivPersonDeleteView;
  private View ivNumberDeleteView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * or the lookups fail.
   */
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here throws, naming the quoted field, if the id is absent or the view has the
   * wrong type.
   */
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that follow one it has just passed on until it
    // re-enables itself on the main thread, so a quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are found and cast in a single call.
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_person, "field 'llPerson' and method 'onViewClicked'");
    target.llPerson = Utils.castView(view, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    llPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The id iv_name_delete is bound to the field ivPersonDelete; onViewClicked still matches it
    // by id, not by field.
    view = Utils.findRequiredView(source, R.id.iv_name_delete, "field 'ivPersonDelete' and method 'onViewClicked'");
    target.ivPersonDelete = Utils.castView(view, R.id.iv_name_delete, "field 'ivPersonDelete'", ImageView.class);
    ivPersonDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_number_delete, "field 'ivNumberDelete' and method 'onViewClicked'");
    target.ivNumberDelete = Utils.castView(view, R.id.iv_number_delete, "field 'ivNumberDelete'", ImageView.class);
    ivNumberDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second call throw instead of touching
    // views that were already cleared.
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvOk = null;
    target.ivPerson = null;
    target.llPerson = null;
    target.ivCompany = null;
    target.llCompany = null;
    target.etName = null;
    target.ivPersonDelete = null;
    target.llName = null;
    target.etNumber = null;
    target.ivNumberDelete = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    llPersonView.setOnClickListener(null);
    llPersonView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    ivPersonDeleteView.setOnClickListener(null);
    ivPersonDeleteView = null;
    ivNumberDeleteView.setOnClickListener(null);
    ivNumberDeleteView = null;
  }
}
