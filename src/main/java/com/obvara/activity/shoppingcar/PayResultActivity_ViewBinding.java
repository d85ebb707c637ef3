/*
 * Connects PayResultActivity's views to its fields and forwards clicks on the back, order and home
 * views to its onViewClicked. Those three views are also kept here so that unbind can remove their
 * listeners. unbind clears everything once, and any later call throws.
 */
package com.obvara.activity.shoppingcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private PayResultActivity target;

  private View ivBackView;
  private View tvOrderView;
  private View tvHomeView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Every id below must be present in the window's content, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handed back to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and content views are only read and written by the activity, so they need no
    // listener and no field here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the views
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvOrder = null;
    target.tvHome = null;
    target.tvTitle = null;
    target.tvContent = null;

    // Removing the listeners drops the views' references to the listeners, which capture the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
  }
}
