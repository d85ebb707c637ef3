/*
 * Connects TencentMapActivity's bound fields to views looked up under a root view and routes
 * clicks on the city label and the locate button to cancelSearch; unbind reverses all of it. Every
 * lookup is required, so a missing id or a view of the wrong type throws during binding rather
 * than leaving a null field.
 */
package com.obvara.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class TencentMapActivity_ViewBinding implements Unbinder {
  private TencentMapActivity target;

  /**
   * Both clickable views are kept so unbind can detach the listeners set on them.
   */
  private View addressView;

  private View locationView;

  @UiThread
  public TencentMapActivity_ViewBinding(TencentMapActivity target) {
    // The one-argument form binds against the activity's decor view, so ids anywhere in its window
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TencentMapActivity_ViewBinding(final TencentMapActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.rvNear = Utils.findRequiredViewAsType(source, R.id.near, "field 'rvNear'", RecyclerView.class);
    // The address view is both the tvCity field and a click source, so it is found once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.address, "field 'tvCity' and method 'cancelSearch'");
    target.tvCity = Utils.castView(view, R.id.address, "field 'tvCity'", TextView.class);
    addressView = view;
    // The debouncing listener keeps a quick double tap from running cancelSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSearch(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.frameMapContent = Utils.findRequiredViewAsType(source, R.id.frameMapContent, "field 'frameMapContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'cancelSearch'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSearch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TencentMapActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.rvNear = null;
    target.tvCity = null;
    target.etSearch = null;
    target.llContent = null;
    target.frameMapContent = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    addressView.setOnClickListener(null);
    addressView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
