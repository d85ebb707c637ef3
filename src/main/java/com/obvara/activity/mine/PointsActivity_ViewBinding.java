/*
 * Butter Knife binding for PointsActivity. It assigns six required views to the activity's fields
 * and attaches a debounced click listener on the point_conversion view that calls click. That view
 * is not a field of the activity; it is held only here so unbind can detach its listener. The
 * one-argument constructor searches the window's decor view, so it must run after the layout has
 * been set.
 */
package com.obvara.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;

public class PointsActivity_ViewBinding implements Unbinder {
  private PointsActivity target;

  /**
   * The only reference to the point_conversion view, kept so unbind can remove its listener.
   */
  private View pointConversionView;

  @UiThread
  public PointsActivity_ViewBinding(PointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsActivity_ViewBinding(final PointsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type, so
    // the layout must contain all six ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'tvLevel'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'tvPoints'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The description mentions only the method, because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.point_conversion, "method 'click'");
    pointConversionView = view;
    // Debouncing filters out rapid repeated taps, so a quick double tap does not start the
    // exchange screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PointsActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvLevel = null;
    target.ivIcon = null;
    target.tvPoints = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Detaching the listener stops the view from keeping the unbound activity reachable through
    // the click callback.
    pointConversionView.setOnClickListener(null);
    pointConversionView = null;
  }
}
