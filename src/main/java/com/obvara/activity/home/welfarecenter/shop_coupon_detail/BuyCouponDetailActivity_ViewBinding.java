/*
 * Attaches BuyCouponDetailActivity's view fields to the views in its layout by id, and routes
 * clicks on the address link, call icon, buy button and both toolbar title areas to its
 * onViewClicked. The binding must be created after the layout is inflated, because every lookup is
 * required. unbind reverses the work by nulling the fields and detaching the listeners. The views
 * that carry listeners are kept in fields here so that unbind can reach them.
 */
package com.obvara.activity.home.welfarecenter.shop_coupon_detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;
import com.obvara.widget.MyCouponView;

public class BuyCouponDetailActivity_ViewBinding implements Unbinder {
  private BuyCouponDetailActivity target;

  private View tvQueryAddressView;
  private View ivCallView;
  private View btnBuyView;
  private View ltMainTitleLeftView;
  private View ltMainTitleRightView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window,
   * including the toolbar, can be found.
   */
  public BuyCouponDetailActivity_ViewBinding(BuyCouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyCouponDetailActivity_ViewBinding(final BuyCouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and the message names the field given here.
    target.mMyCouponView = Utils.findRequiredViewAsType(source, R.id.myCouponView, "field 'mMyCouponView'", MyCouponView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvElement = Utils.findRequiredViewAsType(source, R.id.tvElement, "field 'mTvElement'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'mTvExplain'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'mTvBuyPrice'", TextView.class);
    target.mTvRuler = Utils.findRequiredViewAsType(source, R.id.tvRuler, "field 'mTvRuler'", TextView.class);
    target.mTvApplicableStores = Utils.findRequiredViewAsType(source, R.id.tvApplicableStores, "field 'mTvApplicableStores'", TextView.class);
    // For views that are both fields and click targets, the view is looked up once, then cast into
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tvQueryAddress, "field 'mTvQueryAddress' and method 'onViewClicked'");
    target.mTvQueryAddress = Utils.castView(view, R.id.tvQueryAddress, "field 'mTvQueryAddress'", TextView.class);
    tvQueryAddressView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, which limits double taps to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'mTvDistance'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'mIvCall' and method 'onViewClicked'");
    target.mIvCall = Utils.castView(view, R.id.ivCall, "field 'mIvCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.ivCoupon, "field 'ivCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar title areas only receive a click listener and have no matching field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "method 'onViewClicked'");
    ltMainTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "method 'onViewClicked'");
    ltMainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyCouponDetailActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second call to unbind fails here
    // instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyCouponView = null;
    target.mTvPrice = null;
    target.mTvElement = null;
    target.mTvTitle = null;
    target.mTvExplain = null;
    target.mTvTime = null;
    target.mTvBuyPrice = null;
    target.mTvRuler = null;
    target.mTvApplicableStores = null;
    target.mTvQueryAddress = null;
    target.mTvDistance = null;
    target.ivPicture = null;
    target.mIvCall = null;
    target.ivCoupon = null;
    target.btnBuy = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity reachable.
    tvQueryAddressView.setOnClickListener(null);
    tvQueryAddressView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ltMainTitleLeftView.setOnClickListener(null);
    ltMainTitleLeftView = null;
    ltMainTitleRightView.setOnClickListener(null);
    ltMainTitleRightView = null;
  }
}
