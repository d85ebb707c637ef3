/*
 * Connects PayActivity's layout views to its fields and sends their clicks to it. The constructor
 * looks up each view by id in the source view, which is the window's decor view by default, and
 * casts it to the field's type. For the six clickable views it also installs a listener that
 * forwards the click to target.onViewClicked. Those six views are kept in this object's own fields
 * so that unbind can later detach their listeners. unbind may succeed only once: it clears the
 * activity's fields and the listeners, and any further call throws.
 */
package com.obvara.activity.shoppingcar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private PayActivity target;

  /**
   * These six fields exist only so that unbind can remove each click listener after the activity's
   * own fields have been cleared.
   */
  private View ivBackView;
  private View tvPriceInfoView;
  private View llWxView;
  private View llMoneyView;
  private View llAliView;
  private View tvCommitView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Binds against the whole window, so every id below must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handed back to the main thread, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_info, "field 'tvPriceInfo' and method 'onViewClicked'");
    target.tvPriceInfo = Utils.castView(view, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
    tvPriceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, because
    // unbind only has to null the activity's field for them.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // line stays a plain View, so no cast is needed; note that its id, lineBelowMoney, differs
    // from the field name.
    target.line = Utils.findRequiredView(source, R.id.lineBelowMoney, "field 'line'");
    target.bgHeader = Utils.findRequiredViewAsType(source, R.id.bgHeader, "field 'bgHeader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails here before touching anything, because the first call has already
    // cleared every field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPriceInfo = null;
    target.tvPrice = null;
    target.ivWx = null;
    target.llWx = null;
    target.ivMoney = null;
    target.llMoney = null;
    target.ivAli = null;
    target.llAli = null;
    target.tvCommit = null;
    target.line = null;
    target.bgHeader = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPriceInfoView.setOnClickListener(null);
    tvPriceInfoView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
