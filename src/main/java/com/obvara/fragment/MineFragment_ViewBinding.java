/*
 * Connects a MineFragment to its inflated layout: it finds each view by resource id, stores it in
 * the fragment's fields, and sends taps on fourteen views to the fragment's single click(View)
 * method. The constructor also keeps its own reference to each clickable view so that unbind can
 * later take their listeners off. unbind is a one-shot teardown. It marks the binding as cleared,
 * nulls the fragment's view fields and detaches every listener. Calling it again throws
 * IllegalStateException.
 */
package com.obvara.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

/**
 * Holds the fragment being bound and the clickable views. unbind needs both to undo the work of
 * the constructor.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Its being null is how unbind tells that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * These view references exist only so unbind can remove their click listeners. Each is null
   * after unbind.
   */
  private View tvSignView;
  private View ivSharedView;
  private View settingView;
  private View registerView;
  private View loginView;
  private View llBalanceView;
  private View llCouponView;
  private View llPointsView;
  private View checkAllOrderView;
  private View llOrderToPayView;
  private View llOrderToBeTakenView;
  private View llOrderToDeliverView;
  private View llOrderToEvaluateView;
  private View llComplainView;

  /**
   * Requires source to contain every referenced id with a view of the expected type. Butter
   * Knife's Utils throws when a required view is missing or has the wrong type, and the quoted
   * description names the field or method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the uncast view can be both stored and given a listener.
    View view;
    // Does the lookup and the cast in one step, for views that are only fields and take no click
    // handler.
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.ivHeadBg, "field 'ivHeadBg'", ImageView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.frameLogin = Utils.findRequiredViewAsType(source, R.id.frame_login, "field 'frameLogin'", FrameLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.member, "field 'tvMember'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'tvCoupon'", TextView.class);
    // tvSign is both a field and a click target. The lookup and the cast are therefore split so
    // the same view can be kept in tvSignView and receive the listener.
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'click'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    // Butter Knife's debouncing listener ignores a tap that arrives before the previous debounced
    // tap has been reset on the main thread. A rapid double tap therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method and passes itself, so click must tell the
        // views apart by v's id.
        target.click(v);
      }
    });
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'tvPoints'", TextView.class);
    target.tvUnreadMessagesToPay = Utils.findRequiredViewAsType(source, R.id.unread_messages_to_pay, "field 'tvUnreadMessagesToPay'", TextView.class);
    target.tvUnreadMessagesToBeTaken = Utils.findRequiredViewAsType(source, R.id.unread_messages_to_be_taken, "field 'tvUnreadMessagesToBeTaken'", TextView.class);
    target.tvUnreadMessagesToDeliver = Utils.findRequiredViewAsType(source, R.id.unread_messages_to_deliver, "field 'tvUnreadMessagesToDeliver'", TextView.class);
    target.tvUnreadMessagesToEvaluate = Utils.findRequiredViewAsType(source, R.id.unread_messages_to_evaluate, "field 'tvUnreadMessagesToEvaluate'", TextView.class);
    target.tvUnreadMessagesComplain = Utils.findRequiredViewAsType(source, R.id.unread_messages_complain, "field 'tvUnreadMessagesComplain'", TextView.class);
    // ivShared, like tvSign, is a field and a click target at once.
    view = Utils.findRequiredView(source, R.id.ivShared, "field 'ivShared' and method 'click'");
    target.ivShared = Utils.castView(view, R.id.ivShared, "field 'ivShared'", ImageView.class);
    ivSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rvMyService, "field 'rvMyService'", RecyclerView.class);
    // setting has no field on the fragment. The reference kept here is the only one that lets
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.setting, "method 'click'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'click'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'click'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'click'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'click'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_points, "method 'click'");
    llPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all_order, "method 'click'");
    checkAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_to_pay, "method 'click'");
    llOrderToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_to_be_taken, "method 'click'");
    llOrderToBeTakenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_to_deliver, "method 'click'");
    llOrderToDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_to_evaluate, "method 'click'");
    llOrderToEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complain, "method 'click'");
    llComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Must run at most once per binding, since the first call leaves target null.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails loudly instead of quietly acting on a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as unbound from this point on.
    this.target = null;

    target.ivHeadBg = null;
    target.ivHeadPortrait = null;
    target.frameLogin = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvMember = null;
    target.tvBalance = null;
    target.tvCoupon = null;
    target.tvSign = null;
    target.tvPoints = null;
    target.tvUnreadMessagesToPay = null;
    target.tvUnreadMessagesToBeTaken = null;
    target.tvUnreadMessagesToDeliver = null;
    target.tvUnreadMessagesToEvaluate = null;
    target.tvUnreadMessagesComplain = null;
    target.ivShared = null;
    target.rvMyService = null;

    // Each anonymous listener captured target. Setting the listeners to null stops the views from
    // keeping the fragment reachable through them.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    ivSharedView.setOnClickListener(null);
    ivSharedView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llPointsView.setOnClickListener(null);
    llPointsView = null;
    checkAllOrderView.setOnClickListener(null);
    checkAllOrderView = null;
    llOrderToPayView.setOnClickListener(null);
    llOrderToPayView = null;
    llOrderToBeTakenView.setOnClickListener(null);
    llOrderToBeTakenView = null;
    llOrderToDeliverView.setOnClickListener(null);
    llOrderToDeliverView = null;
    llOrderToEvaluateView.setOnClickListener(null);
    llOrderToEvaluateView = null;
    llComplainView.setOnClickListener(null);
    llComplainView = null;
  }
}
