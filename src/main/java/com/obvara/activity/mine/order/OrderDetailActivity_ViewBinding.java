/*
 * Binds the order detail screen's views into fields of OrderDetailActivity and sends clicks from
 * nine of them to the activity's single onViewClicked method. The constructor looks up each view
 * by resource id under a root view and casts it to the field's declared type. For each clickable
 * view it also keeps the raw View here, so unbind can detach its listener later. unbind nulls
 * every bound field on the activity and removes every listener, and it may run only once per
 * binding.
 */
package com.obvara.activity.mine.order;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

/**
 * Butter Knife's Unbinder contract: the activity keeps this object after binding and calls unbind
 * when its views are no longer needed.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how a second unbind
   * call is detected.
   */
  private OrderDetailActivity target;

  /**
   * This field and the eight like it hold the clickable views themselves, so unbind can remove
   * their listeners without going through the activity's fields.
   */
  private View viewIvBack;

  private View viewCvNearbyShop;

  private View viewCvRiderLocation;

  private View viewCvShopInfo;

  /**
   * tvCopyDeliveryId has no matching field on the activity, so this private reference is the only
   * handle unbind has on that view.
   */
  private View viewTvCopyDeliveryId;

  private View viewCvContact;

  private View viewRlCallShop;

  private View viewRlCallDeliver;

  private View viewCvPinWuYou;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // rather than one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequiredView throws when an id is missing from source. Each description
   * string is used only to build that error message, so the layout must contain every id listed
   * below.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this view supplies a field and a
    // click target. The same pattern repeats for every clickable view below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails with the given description if the found view is not an ImageView. This keeps
    // the field's declared type and the layout element in step.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before doClick runs, so a
    // double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views share this one handler, so the activity must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    // For views that only fill a field, findRequiredViewAsType does the lookup and the type check
    // in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tvRiderLocation = Utils.findRequiredViewAsType(source, R.id.tv_rider_location, "field 'tvRiderLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_nearby_shop, "field 'cvNearbyShop' and method 'onViewClicked'");
    target.cvNearbyShop = Utils.castView(view, R.id.cv_nearby_shop, "field 'cvNearbyShop'", CardView.class);
    viewCvNearbyShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cvDeliverTime is bound as a field only. Unlike its neighbours cvNearbyShop and
    // cvRiderLocation, it gets no click listener.
    target.cvDeliverTime = Utils.findRequiredViewAsType(source, R.id.cv_deliver_time, "field 'cvDeliverTime'", CardView.class);
    view = Utils.findRequiredView(source, R.id.cv_rider_location, "field 'cvRiderLocation' and method 'onViewClicked'");
    target.cvRiderLocation = Utils.castView(view, R.id.cv_rider_location, "field 'cvRiderLocation'", CardView.class);
    viewCvRiderLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id and field are spelled cv_involice and cvInvolice. Any rename has to change the layout
    // id, this line and the activity field together.
    target.cvInvolice = Utils.findRequiredViewAsType(source, R.id.cv_involice, "field 'cvInvolice'", CardView.class);
    view = Utils.findRequiredView(source, R.id.cv_shop_info, "field 'cvShopinfo' and method 'onViewClicked'");
    target.cvShopinfo = Utils.castView(view, R.id.cv_shop_info, "field 'cvShopinfo'", CardView.class);
    viewCvShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
    target.tvPagePrice = Utils.findRequiredViewAsType(source, R.id.tv_page_price, "field 'tvPagePrice'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    // The field tvFruitPrice is filled from the id tv_fruit_bean, so this line is the only place
    // linking the two differing names.
    target.tvFruitPrice = Utils.findRequiredViewAsType(source, R.id.tv_fruit_bean, "field 'tvFruitPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    // The field is named cv_contact, not camelCase. unbind clears it under that same name.
    view = Utils.findRequiredView(source, R.id.cv_contact, "field 'cv_contact' and method 'onViewClicked'");
    target.cv_contact = Utils.castView(view, R.id.cv_contact, "field 'cv_contact'", CardView.class);
    viewCvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These ids are camelCase, not snake_case like most of the others, so R.id.cvDeliveryId must
    // match the layout exactly.
    target.cvDeliveryId = Utils.findRequiredViewAsType(source, R.id.cvDeliveryId, "field 'cvDeliveryId'", CardView.class);
    target.tvDeliveryId = Utils.findRequiredViewAsType(source, R.id.tvDeliveryId, "field 'tvDeliveryId'", TextView.class);
    target.cvSendType = Utils.findRequiredViewAsType(source, R.id.cvSendType, "field 'cvSendType'", CardView.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tvSendType, "field 'tvSendType'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    target.tvInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company, "field 'tvInvoiceCompany'", TextView.class);
    target.tvLeaveMessage = Utils.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_call_shop, "field 'rlCallShop' and method 'onViewClicked'");
    target.rlCallShop = Utils.castView(view, R.id.rl_call_shop, "field 'rlCallShop'", RelativeLayout.class);
    viewRlCallShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_deliver, "field 'rlCallDeliver' and method 'onViewClicked'");
    target.rlCallDeliver = Utils.castView(view, R.id.rl_call_deliver, "field 'rlCallDeliver'", RelativeLayout.class);
    viewRlCallDeliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llCallPhone is bound as a plain field, while the two rows rlCallShop and rlCallDeliver above
    // it take clicks.
    target.llCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.cvComment = Utils.findRequiredViewAsType(source, R.id.cv_comment, "field 'cvComment'", CardView.class);
    target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tv_complain, "field 'tvComplain'", TextView.class);
    target.rvComplain = Utils.findRequiredViewAsType(source, R.id.rv_complain, "field 'rvComplain'", RecyclerView.class);
    target.cvComplain = Utils.findRequiredViewAsType(source, R.id.cv_complain, "field 'cvComplain'", CardView.class);
    view = Utils.findRequiredView(source, R.id.cvPinWuYou, "field 'cvPinWuYou' and method 'onViewClicked'");
    target.cvPinWuYou = Utils.castView(view, R.id.cvPinWuYou, "field 'cvPinWuYou'", CardView.class);
    viewCvPinWuYou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound here, with no activity field. That is why the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.tvCopyDeliveryId, "method 'onViewClicked'");
    viewTvCopyDeliveryId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so the activity must call unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a failure partway through still
    // counts as unbound.
    this.target = null;

    // Nulling each assigned field stops the activity from holding views after unbinding. A field
    // added to the constructor needs a matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDeliverTime = null;
    target.tvRiderLocation = null;
    target.cvNearbyShop = null;
    target.cvDeliverTime = null;
    target.cvRiderLocation = null;
    target.cvInvolice = null;
    target.cvShopinfo = null;
    target.tvOrderNumber = null;
    target.recyclerview = null;
    target.tvTotalPrice = null;
    target.tvDeliverPrice = null;
    target.tvPagePrice = null;
    target.tvServicePrice = null;
    target.tvCouponPrice = null;
    target.tvFruitPrice = null;
    target.tvGoodsCount = null;
    target.tvAllPrice = null;
    target.tvInvoice = null;
    target.cv_contact = null;
    target.cvDeliveryId = null;
    target.tvDeliveryId = null;
    target.cvSendType = null;
    target.tvSendType = null;
    target.tvInvoiceNumber = null;
    target.tvInvoiceCompany = null;
    target.tvLeaveMessage = null;
    target.tvCreateTime = null;
    target.tvShopName = null;
    target.rlCallShop = null;
    target.rlCallDeliver = null;
    target.llCallPhone = null;
    target.tvComment = null;
    target.tvReply = null;
    target.cvComment = null;
    target.tvComplain = null;
    target.rvComplain = null;
    target.cvComplain = null;
    target.cvPinWuYou = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // back to the activity through the captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCvNearbyShop.setOnClickListener(null);
    viewCvNearbyShop = null;
    viewCvRiderLocation.setOnClickListener(null);
    viewCvRiderLocation = null;
    viewCvShopInfo.setOnClickListener(null);
    viewCvShopInfo = null;
    viewCvContact.setOnClickListener(null);
    viewCvContact = null;
    viewRlCallShop.setOnClickListener(null);
    viewRlCallShop = null;
    viewRlCallDeliver.setOnClickListener(null);
    viewRlCallDeliver = null;
    viewCvPinWuYou.setOnClickListener(null);
    viewCvPinWuYou = null;
    viewTvCopyDeliveryId.setOnClickListener(null);
    viewTvCopyDeliveryId = null;
  }
}
