/*
 * Wires DistributionModeActivity's two tab TextViews and two FrameLayouts to views found in the
 * window's decor view or in a given root. Clicks on both tabs and both back buttons go to
 * onViewClicked through debouncing listeners. Each clickable view is kept in a field so that
 * unbind can remove its listener. unbind then clears those fields and the four bound fields, and a
 * second call throws IllegalStateException.
 */
package com.obvara.activity.shoppingcar.distribution;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class DistributionModeActivity_ViewBinding implements Unbinder {
  private DistributionModeActivity target;

  private View viewTvDistribution;

  private View viewTvStorePick;

  private View viewIv_back;

  private View viewIvBack;

  @UiThread
  public DistributionModeActivity_ViewBinding(DistributionModeActivity target) {
    // The one-argument form searches the whole window decor view, so any id in the activity's
    // layout resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionModeActivity_ViewBinding(final DistributionModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDistribution, "field 'mTvDistribution' and method 'onViewClicked'");
    target.mTvDistribution = Utils.castView(view, R.id.tvDistribution, "field 'mTvDistribution'", TextView.class);
    viewTvDistribution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStorePick, "field 'mTvStorePick' and method 'onViewClicked'");
    target.mTvStorePick = Utils.castView(view, R.id.tvStorePick, "field 'mTvStorePick'", TextView.class);
    viewTvStorePick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameSendOnly = Utils.findRequiredViewAsType(source, R.id.frameSendOnly, "field 'frameSendOnly'", FrameLayout.class);
    target.frameSendSelfGet = Utils.findRequiredViewAsType(source, R.id.frameSendSelfGet, "field 'frameSendSelfGet'", FrameLayout.class);
    // The two back ids are bound only as click sources, with no field on the activity;
    // onViewClicked sends both to the same finish branch.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DistributionModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after the check, so only the first unbind succeeds.
    this.target = null;

    target.mTvDistribution = null;
    target.mTvStorePick = null;
    target.frameSendOnly = null;
    target.frameSendSelfGet = null;

    viewTvDistribution.setOnClickListener(null);
    viewTvDistribution = null;
    viewTvStorePick.setOnClickListener(null);
    viewTvStorePick = null;
    viewIv_back.setOnClickListener(null);
    viewIv_back = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
