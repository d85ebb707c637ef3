/*
 * Binds MapActivity's view fields and its back/finish click handler to views under a given root,
 * and unbind clears them again. The constructor looks up each view by id and assigns it straight
 * into the activity's package-visible fields. Both buttons route to MapActivity.click through
 * debouncing listeners. unbind may run once: it nulls the activity fields and detaches the
 * listeners from the views kept in viewBack and viewFinish.
 */
package com.obvara.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.obvara.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewBack;
  private View viewFinish;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'etSearch'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.recyclerViewNear = Utils.findRequiredViewAsType(source, R.id.near, "field 'recyclerViewNear'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'ivBg'", ImageView.class);
    target.recyclerViewReceivingAddress = Utils.findRequiredViewAsType(source, R.id.receiving_address, "field 'recyclerViewReceivingAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    viewBack = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap on finish does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'click'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
    target.etSearch = null;
    target.mapView = null;
    target.recyclerViewNear = null;
    target.ivBg = null;
    target.recyclerViewReceivingAddress = null;

    // The listeners are detached from the kept button views so those views stop referencing the
    // activity through the anonymous listener classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
