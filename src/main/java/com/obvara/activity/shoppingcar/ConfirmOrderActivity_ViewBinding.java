/*
 * Connects the order-confirmation screen's views to fields of ConfirmOrderActivity and sends taps
 * on fifteen views to its single onViewClicked method, which receives the tapped view. The
 * two-argument constructor does every lookup against a given root; the one-argument form uses the
 * activity window's decor view. Each clickable view is also kept in a private field here, so
 * unbind can remove its listener after the activity's fields are cleared. unbind may run only once
 * per binding.
 */
package com.obvara.activity.shoppingcar;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Holds the same view as target.ivBack; unbind nulls the activity field first and still needs
   * this reference to detach the listener.
   */
  private View ivBackView;
  private View tvPriceInfoView;
  private View rlAddInfoView;
  private View llInfoView;
  private View llTimeView;
  private View llCouponView;
  private View llReceiveRangeView;
  private View llTryEatView;
  private View llOrderTypeView;
  private View llInvoiceView;
  private View tvCommitView;
  private View tvSendView;
  private View tvSelfGetView;
  /**
   * clickAreaView and tvMoreView have no matching activity field, so these private references are
   * the only way unbind can reach their listeners.
   */
  private View clickAreaView;
  private View tvMoreView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Using the decor view means each id below is searched for in the whole window hierarchy,
    // which includes the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the description string to name the field
    // and method in the message. castView then checks the type, so a layout change that swaps a
    // view's class fails here at bind time rather than later in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a tap that arrives before a re-enable step posted by the
    // previous tap has run, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not this.target, so the call still
        // reaches the activity after unbind has nulled that field.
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
    view = Utils.findRequiredView(source, R.id.rl_add_info, "field 'rlAddInfo' and method 'onViewClicked'");
    target.rlAddInfo = Utils.castView(view, R.id.rl_add_info, "field 'rlAddInfo'", RelativeLayout.class);
    rlAddInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step and get no listener or private
    // reference.
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tvChooseAddress, "field 'tvChooseAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both lists are bound only as views; nothing here sets adapters or layout managers.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRvExchange = Utils.findRequiredViewAsType(source, R.id.rvExchange, "field 'mRvExchange'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
    target.tvPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_pack_price, "field 'tvPackPrice'", TextView.class);
    target.tvServerPrice = Utils.findRequiredViewAsType(source, R.id.tv_server_price, "field 'tvServerPrice'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.tvCreditAmount = Utils.findRequiredViewAsType(source, R.id.credit_amount, "field 'tvCreditAmount'", TextView.class);
    target.switchUse = Utils.findRequiredViewAsType(source, R.id.switch_use, "field 'switchUse'", Switch.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReceiveRange = Utils.findRequiredViewAsType(source, R.id.tv_receive_range, "field 'tvReceiveRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_receive_range, "field 'llReceiveRange' and method 'onViewClicked'");
    target.llReceiveRange = Utils.castView(view, R.id.ll_receive_range, "field 'llReceiveRange'", LinearLayout.class);
    llReceiveRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTryEat = Utils.findRequiredViewAsType(source, R.id.tv_try_eat, "field 'tvTryEat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_try_eat, "field 'llTryEat' and method 'onViewClicked'");
    target.llTryEat = Utils.castView(view, R.id.ll_try_eat, "field 'llTryEat'", LinearLayout.class);
    llTryEatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_type, "field 'llOrderType' and method 'onViewClicked'");
    target.llOrderType = Utils.castView(view, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
    llOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSendHead = Utils.findRequiredViewAsType(source, R.id.llSendHead, "field 'llSendHead'", LinearLayout.class);
    target.etWords = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'etWords'", EditText.class);
    target.llWords = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'llWords'", LinearLayout.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onViewClicked'");
    target.llInvoice = Utils.castView(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    llInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_all_price_info, "field 'tvAllPriceInfo'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvBottomText = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tvBottomText'", TextView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvSend and tvSelfGet are two separate clickable views, and both send their taps to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelfGet, "field 'tvSelfGet' and method 'onViewClicked'");
    target.tvSelfGet = Utils.castView(view, R.id.tvSelfGet, "field 'tvSelfGet'", TextView.class);
    tvSelfGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tvTimeType, "field 'tvTimeType'", TextView.class);
    target.cardViewExchange = Utils.findRequiredViewAsType(source, R.id.cardViewExchange, "field 'cardViewExchange'", CardView.class);
    // This view is bound only for its click; no activity field receives it, so clickAreaView is
    // its sole reference.
    view = Utils.findRequiredView(source, 2131231626, "method 'onViewClicked'");
    clickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the view above, tvMore exists here only as a click source with no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches each stored listener and drops the
   * stored view. After this, neither the activity nor this binding keeps the views or the
   * listeners that capture the activity.
   */
  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // The first call nulls this.target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, including the ones without listeners; a
    // field added to the constructor needs a matching line in this list.
    target.ivBack = null;
    target.tvPriceInfo = null;
    target.rlAddInfo = null;
    target.tvChooseAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llInfo = null;
    target.tvTime = null;
    target.llTime = null;
    target.recyclerview = null;
    target.mRvExchange = null;
    target.tvTotalPrice = null;
    target.tvDeliverPrice = null;
    target.tvPackPrice = null;
    target.tvServerPrice = null;
    target.llPoints = null;
    target.tvCreditAmount = null;
    target.switchUse = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvReceiveRange = null;
    target.llReceiveRange = null;
    target.tvTryEat = null;
    target.llTryEat = null;
    target.tvOrderType = null;
    target.llOrderType = null;
    target.llSendHead = null;
    target.etWords = null;
    target.llWords = null;
    target.tvInvoice = null;
    target.llInvoice = null;
    target.tvAllPriceInfo = null;
    target.tvAllPrice = null;
    target.tvBottomText = null;
    target.tvBottomPrice = null;
    target.tvCommit = null;
    target.tvSend = null;
    target.tvSelfGet = null;
    target.tvTimeType = null;
    target.cardViewExchange = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // that activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPriceInfoView.setOnClickListener(null);
    tvPriceInfoView = null;
    rlAddInfoView.setOnClickListener(null);
    rlAddInfoView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llReceiveRangeView.setOnClickListener(null);
    llReceiveRangeView = null;
    llTryEatView.setOnClickListener(null);
    llTryEatView = null;
    llOrderTypeView.setOnClickListener(null);
    llOrderTypeView = null;
    llInvoiceView.setOnClickListener(null);
    llInvoiceView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvSelfGetView.setOnClickListener(null);
    tvSelfGetView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
