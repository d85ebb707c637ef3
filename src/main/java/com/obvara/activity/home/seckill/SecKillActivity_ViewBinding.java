/*
 * Binds a flash-sale screen's views to fields of a SecKillActivity, and sends clicks on both tabs
 * and the shop icon to onViewClicked. Clickable views are also kept privately so unbind() can
 * detach their listeners. unbind() works once; a second call throws IllegalStateException.
 */
package com.obvara.activity.home.seckill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;
import com.obvara.widget.SpikeInTimeView;
import com.obvara.widget.TextViewUnderline;

public class SecKillActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then treats null as already cleared.
   */
  private SecKillActivity target;

  private View tab1View;
  private View tab2View;
  private View ivShopView;

  public SecKillActivity_ViewBinding(SecKillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecKillActivity_ViewBinding(final SecKillActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or wrong view type throws while the activity is being
    // bound.
    target.rvLineGoods = Utils.findRequiredViewAsType(source, R.id.rvLineGoods, "field 'rvLineGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextViewUnderline.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextViewUnderline.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpikeInTimeView = Utils.findRequiredViewAsType(source, R.id.spikeInTimeView, "field 'mSpikeInTimeView'", SpikeInTimeView.class);
    target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
    target.ll_null_sec_kill = Utils.findRequiredViewAsType(source, R.id.ll_null_sec_kill, "field 'll_null_sec_kill'", LinearLayout.class);
    // The shop icon has no activity field, so the private field is its only reference for
    // unbind().
    view = Utils.findRequiredView(source, R.id.ivShop, "method 'onViewClicked'");
    ivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target field is nulled before the views are cleared, so a repeated call fails fast
    // instead of clearing twice.
    SecKillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLineGoods = null;
    target.tab1 = null;
    target.tab2 = null;
    target.mSpikeInTimeView = null;
    target.tvShopCount = null;
    target.ll_null_sec_kill = null;

    // Removing the listeners drops their captured reference to the activity and stops clicks after
    // unbinding.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    ivShopView.setOnClickListener(null);
    ivShopView = null;
  }
}
