/*
 * Connects LocationActivity's annotated fields to views in its layout and routes clicks on the
 * back view, the location row and the add button to onViewClicked. The constructor resolves each
 * required view from the given root, by default the window's decor view, and keeps the three
 * clickable views so unbind can detach their listeners. unbind also nulls the target's fields and
 * may run only once.
 */
package com.obvara.activity.home;

import android.support.annotation.UiThread;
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

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View ivBackClick;
  private View llLocationClick;
  /**
   * The add view has no field on the target; this reference exists only so its listener can be
   * removed later.
   */
  private View addClick;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each click passes the clicked view on,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.frameBg = Utils.findRequiredViewAsType(source, R.id.frameBg, "field 'frameBg'", FrameLayout.class);
    // The add button is bound for its click only, so it is looked up without a cast and no target
    // field is assigned.
    addClick = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAddress = null;
    target.llLocation = null;
    target.recyclerview = null;
    target.frameBg = null;

    // The listeners are removed so the views no longer hold the activity through these anonymous
    // listeners, which capture target.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llLocationClick.setOnClickListener(null);
    llLocationClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
  }
}
