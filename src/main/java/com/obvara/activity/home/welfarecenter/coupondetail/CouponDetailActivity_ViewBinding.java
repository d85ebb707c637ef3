/*
 * Wires CouponDetailActivity to its layout: the constructor looks up each required view by id,
 * casts it and stores it in the activity's field. For the rules text, complaint label, address
 * query text and call icon, it also attaches a debounced click listener that forwards to
 * onViewClicked. Those four views are kept here so unbind can detach their listeners. unbind then
 * nulls every bound field and refuses to run a second time.
 */
package com.obvara.activity.home.welfarecenter.coupondetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;
import com.obvara.widget.MyCouponView;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; that null is what marks the binding as cleared.
   */
  private CouponDetailActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View viewRules;

  private View viewComplaint;

  private View viewQueryAddress;

  private View viewCall;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Searches the window's decor view, so the activity's content must already be set; otherwise a
    // required lookup fails with an exception naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMyCouponView = Utils.findRequiredViewAsType(source, R.id.myCouponView, "field 'mMyCouponView'", MyCouponView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvElement = Utils.findRequiredViewAsType(source, R.id.tvElement, "field 'mTvElement'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'mTvExplain'", TextView.class);
    target.mTvTermOfValidity = Utils.findRequiredViewAsType(source, R.id.tvTermOfValidity, "field 'mTvTermOfValidity'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvRules, "field 'mTvRules' and method 'onViewClicked'");
    target.mTvRules = Utils.castView(view, R.id.tvRules, "field 'mTvRules'", TextView.class);
    viewRules = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplaint, "field 'mTvComplaint' and method 'onViewClicked'");
    target.mTvComplaint = Utils.castView(view, R.id.tvComplaint, "field 'mTvComplaint'", TextView.class);
    viewComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrameComplaint = Utils.findRequiredViewAsType(source, R.id.frameComplaint, "field 'mFrameComplaint'", FrameLayout.class);
    target.mIvRules = Utils.findRequiredViewAsType(source, R.id.ivRules, "field 'mIvRules'", ImageView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'mIvCode'", ImageView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'mTvCode'", TextView.class);
    target.mTvApplicableStores = Utils.findRequiredViewAsType(source, R.id.tvApplicableStores, "field 'mTvApplicableStores'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvQueryAddress, "field 'mTvQueryAddress' and method 'onViewClicked'");
    target.mTvQueryAddress = Utils.castView(view, R.id.tvQueryAddress, "field 'mTvQueryAddress'", TextView.class);
    viewQueryAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'mTvDistance'", TextView.class);
    target.mTvApplicableAddress = Utils.findRequiredViewAsType(source, R.id.tvApplicableAddress, "field 'mTvApplicableAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'mIvCall' and method 'onViewClicked'");
    target.mIvCall = Utils.castView(view, R.id.ivCall, "field 'mIvCall'", ImageView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // initViews dereferences this field to set the refresh listener, so binding has to happen
    // before initViews runs.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyCouponView = null;
    target.mTvPrice = null;
    target.mTvElement = null;
    target.mTvTitle = null;
    target.mTvExplain = null;
    target.mTvTermOfValidity = null;
    target.mTvRules = null;
    target.mTvComplaint = null;
    target.mFrameComplaint = null;
    target.mIvRules = null;
    target.mIvCode = null;
    target.mTvCode = null;
    target.mTvApplicableStores = null;
    target.mTvQueryAddress = null;
    target.mTvDistance = null;
    target.mTvApplicableAddress = null;
    target.mIvCall = null;
    target.smartRefresh = null;

    // Removing the listeners drops their references to the activity.
    viewRules.setOnClickListener(null);
    viewRules = null;
    viewComplaint.setOnClickListener(null);
    viewComplaint = null;
    viewQueryAddress.setOnClickListener(null);
    viewQueryAddress = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
