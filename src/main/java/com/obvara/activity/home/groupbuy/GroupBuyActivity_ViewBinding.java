/*
 * Assigns GroupBuyActivity's form fields from the views in its layout and sends taps on the city
 * text, the call icon and the submit button to onViewClicked, which switches on the view id. Each
 * lookup throws at once if its id is absent from the source tree. The three clickable views are
 * kept so unbind can remove their listeners after clearing the activity's fields.
 */
package com.obvara.activity.home.groupbuy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class GroupBuyActivity_ViewBinding implements Unbinder {
  private GroupBuyActivity target;

  private View viewTvCity;

  private View viewIvCall;

  private View viewBtnRequest;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public GroupBuyActivity_ViewBinding(GroupBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBuyActivity_ViewBinding(final GroupBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'mTvCall'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    // tvCity is fetched once and used twice: it is cast into mTvCity and also given a click
    // listener. The description names both uses, so an error for a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tvCity, "field 'mTvCity'", TextView.class);
    viewTvCity = view;
    // Debouncing drops repeat taps until the main thread runs again, so a burst of taps opens the
    // picker or sends the request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.etDetailedAddress, "field 'mEtDetailedAddress'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCall, "method 'onViewClicked'");
    viewIvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRequest, "method 'onViewClicked'");
    viewBtnRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyActivity target = this.target;
    // Calling unbind twice throws here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCall = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvCity = null;
    target.mEtDetailedAddress = null;
    target.mEtContent = null;

    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewIvCall.setOnClickListener(null);
    viewIvCall = null;
    viewBtnRequest.setOnClickListener(null);
    viewBtnRequest = null;
  }
}
