/*
 * Binds RiderLocationActivity's title, map, status, name, phone and address views, together with
 * its back and call views, and routes taps on those last two to onViewClicked. Every lookup
 * happens in the constructor under one root view, so a missing or wrongly typed view fails there
 * at once. unbind, which is allowed only once, nulls the activity's view fields and removes both
 * click listeners.
 */
package com.obvara.activity.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class RiderLocationActivity_ViewBinding implements Unbinder {
  private RiderLocationActivity target;

  /**
   * Kept so that unbind can detach this view's listener after the target's fields have been
   * cleared.
   */
  private View viewIvBack;

  private View viewTvCallPhone;

  public RiderLocationActivity_ViewBinding(RiderLocationActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RiderLocationActivity_ViewBinding(final RiderLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The activity passes its lifecycle calls straight to mMapView, so this binding must be in
    // place before onStart runs.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    viewTvCallPhone = view;
    // The debouncing listener filters out repeated quick taps, so one tap opens only one call
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RiderLocationActivity target = this.target;
    // A second unbind throws here instead of failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mMapView = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvCallPhone = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewTvCallPhone.setOnClickListener(null);
    viewTvCallPhone = null;
  }
}
