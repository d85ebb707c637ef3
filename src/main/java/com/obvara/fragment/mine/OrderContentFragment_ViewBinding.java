/*
 * Connects the fragment's three annotated view fields to views in the inflated layout and clears
 * them again on unbind.
 */
package com.obvara.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;

public class OrderContentFragment_ViewBinding implements Unbinder {
  private OrderContentFragment target;

  @UiThread
  public OrderContentFragment_ViewBinding(OrderContentFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartRefreshLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderContentFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's late network callbacks see smartlayout as null and skip
    // their reload.
    target.recyclerview = null;
    target.smartlayout = null;
    target.llBg = null;
  }
}
