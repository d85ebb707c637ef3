/*
 * Connects WelfareCenterActivity's @BindView fields and @OnClick handler to the views under a
 * given root. The one-argument constructor uses the window's decor view as that root. Each
 * required lookup throws if the id is missing or has the wrong type, and the message names the
 * field or method. The search bar and the toolbar's right title both reach onViewClicked through a
 * debouncing listener. unbind clears the fields and listeners and may run only once.
 */
package com.obvara.activity.home.welfarecenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;
import com.obvara.widget.CustomToolbar;

public class WelfareCenterActivity_ViewBinding implements Unbinder {
  private WelfareCenterActivity target;

  /**
   * These two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131231250;

  private View view2131231274;

  public WelfareCenterActivity_ViewBinding(WelfareCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelfareCenterActivity_ViewBinding(final WelfareCenterActivity target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mCustomToolbar = Utils.findRequiredViewAsType(source, R.id.customtoolbar, "field 'mCustomToolbar'", CustomToolbar.class);
    target.recyclerviewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'recyclerviewLeft'", RecyclerView.class);
    target.recyclerviewRight = Utils.findRequiredViewAsType(source, R.id.recyclerview_right, "field 'recyclerviewRight'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view2131231250 = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so two quick taps do not run
    // onViewClicked twice.
    view2131231250.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2131231274 = Utils.findRequiredView(source, R.id.lt_main_title_right, "method 'onViewClicked'");
    view2131231274.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareCenterActivity target = this.target;
    // target is cleared first, so a second call to unbind fails at this check with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.mCustomToolbar = null;
    target.recyclerviewLeft = null;
    target.recyclerviewRight = null;
    target.mTvTitle = null;

    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
  }
}
