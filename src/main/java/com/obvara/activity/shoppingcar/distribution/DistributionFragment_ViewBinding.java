/*
 * Connects DistributionFragment's annotated fields to views found under a given root view, and
 * routes clicks on the add button to onViewClicked through a debouncing listener. The constructor
 * keeps the add view so that unbind can detach its listener. unbind clears every bound field and
 * may run only once; a second call throws IllegalStateException. A required lookup fails when its
 * id is missing from the layout.
 */
package com.obvara.activity.shoppingcar.distribution;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class DistributionFragment_ViewBinding implements Unbinder {
  private DistributionFragment target;

  private View viewAdd;

  @UiThread
  public DistributionFragment_ViewBinding(final DistributionFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameBg = Utils.findRequiredViewAsType(source, R.id.frameBg, "field 'frameBg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DistributionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as used, which the check above relies on for any later
    // call.
    this.target = null;

    target.recyclerview = null;
    target.add = null;
    target.frameBg = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
