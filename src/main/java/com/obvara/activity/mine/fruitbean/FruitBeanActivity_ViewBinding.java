/*
 * Connects FruitBeanActivity's view fields and its click method to views found by id under a
 * source view, and unbind reverses every link. Both clickable views forward through
 * DebouncingOnClickListener to target.click, which switches on the view id.
 */
package com.obvara.activity.mine.fruitbean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;
import com.obvara.widget.CustomToolbar;

public class FruitBeanActivity_ViewBinding implements Unbinder {
  private FruitBeanActivity target;

  /**
   * Kept so that unbind can detach the click listener from the title bar's right view.
   */
  private View viewTitleRight;

  private View viewRuler;

  @UiThread
  public FruitBeanActivity_ViewBinding(FruitBeanActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FruitBeanActivity_ViewBinding(final FruitBeanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mCustomToolbar = Utils.findRequiredViewAsType(source, R.id.customtoolbar, "field 'mCustomToolbar'", CustomToolbar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "method 'click'");
    viewTitleRight = view;
    // The debouncing wrapper keeps rapid repeat taps from calling click more than once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRuler, "method 'click'");
    viewRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitBeanActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerView = null;
    target.mCustomToolbar = null;
    target.tvNumber = null;

    // The listeners are removed along with the references, so the activity is no longer reachable
    // from these views.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewRuler.setOnClickListener(null);
    viewRuler = null;
  }
}
