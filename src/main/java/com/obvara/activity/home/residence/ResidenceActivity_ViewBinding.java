/*
 * Binds a residence form screen's views to the fields of a ResidenceActivity and sends clicks on
 * nine of those views to its single onViewClicked(View) method. The constructor looks up each view
 * in the source view and stores it on the target. It also keeps every clickable view in a private
 * field, so unbind() can later detach its listener. The target must be bound once, and unbind()
 * can succeed only once: the first call nulls target, and any later call throws
 * IllegalStateException.
 */
package com.obvara.activity.home.residence;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class ResidenceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then treats null as "already unbound".
   */
  private ResidenceActivity target;

  /**
   * Kept only so unbind() can remove the click listeners; the views themselves stay owned by the
   * activity's layout.
   */
  private View tvShopType1View;
  private View tvShopType2View;
  private View tvShopType3View;
  private View tvShopType4View;
  private View tvShopAddressView;
  private View tvTimeView;
  private View ivShopAddressView;
  private View frameCallView;
  private View btnRequestView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ResidenceActivity_ViewBinding(ResidenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResidenceActivity_ViewBinding(final ResidenceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message. castView then fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvShopType1, "field 'mTvShopType1' and method 'onViewClicked'");
    target.mTvShopType1 = Utils.castView(view, R.id.tvShopType1, "field 'mTvShopType1'", TextView.class);
    tvShopType1View = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before a previously
    // accepted click has finished posting. This prevents double taps from calling onViewClicked
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopType2, "field 'mTvShopType2' and method 'onViewClicked'");
    target.mTvShopType2 = Utils.castView(view, R.id.tvShopType2, "field 'mTvShopType2'", TextView.class);
    tvShopType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopType3, "field 'mTvShopType3' and method 'onViewClicked'");
    target.mTvShopType3 = Utils.castView(view, R.id.tvShopType3, "field 'mTvShopType3'", TextView.class);
    tvShopType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopType4, "field 'mTvShopType4' and method 'onViewClicked'");
    target.mTvShopType4 = Utils.castView(view, R.id.tvShopType4, "field 'mTvShopType4'", TextView.class);
    tvShopType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These input fields get no listener, so one combined find-and-cast call is enough and no view
    // reference is kept for unbind().
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtOtherInfo = Utils.findRequiredViewAsType(source, R.id.etOtherInfo, "field 'mEtOtherInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvShopAddress, "field 'mTvShopAddress' and method 'onViewClicked'");
    target.mTvShopAddress = Utils.castView(view, R.id.tvShopAddress, "field 'mTvShopAddress'", TextView.class);
    tvShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.etDetailedAddress, "field 'mEtDetailedAddress'", EditText.class);
    target.mEtIDNumber = Utils.findRequiredViewAsType(source, R.id.etIDNumber, "field 'mEtIDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tvTime, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The three views from here on only get a listener and have no activity field. The private
    // fields are therefore the only references to them that unbind() can use.
    view = Utils.findRequiredView(source, R.id.ivShopAddress, "method 'onViewClicked'");
    ivShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_call, "method 'onViewClicked'");
    frameCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRequest, "method 'onViewClicked'");
    btnRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first and nulls the field before any other work. If something below
    // fails, a retry will report "already cleared" instead of clearing twice.
    ResidenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they cannot be used after unbinding.
    target.mTvShopType1 = null;
    target.mTvShopType2 = null;
    target.mTvShopType3 = null;
    target.mTvShopType4 = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtOtherInfo = null;
    target.mTvShopAddress = null;
    target.mEtDetailedAddress = null;
    target.mEtIDNumber = null;
    target.mTvTime = null;
    target.mRecyclerView = null;

    // Detaching each listener matters because every listener captures target. Without it, a view
    // could keep the activity reachable, and clicks would still reach onViewClicked.
    tvShopType1View.setOnClickListener(null);
    tvShopType1View = null;
    tvShopType2View.setOnClickListener(null);
    tvShopType2View = null;
    tvShopType3View.setOnClickListener(null);
    tvShopType3View = null;
    tvShopType4View.setOnClickListener(null);
    tvShopType4View = null;
    tvShopAddressView.setOnClickListener(null);
    tvShopAddressView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivShopAddressView.setOnClickListener(null);
    ivShopAddressView = null;
    frameCallView.setOnClickListener(null);
    frameCallView = null;
    btnRequestView.setOnClickListener(null);
    btnRequestView = null;
  }
}
