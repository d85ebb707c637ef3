/*
 * Connects NewStoreFragment's package-private view fields to views in the inflated layout and
 * routes clicks on the search bar to its onViewClicked through Butterknife's debouncing click
 * listener. unbind reverses this by clearing the fields and the click listener; a second call
 * throws IllegalStateException because target is already null.
 */
package com.obvara.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;

public class NewStoreFragment_ViewBinding implements Unbinder {
  private NewStoreFragment target;

  private View llSearchView;

  public NewStoreFragment_ViewBinding(final NewStoreFragment target, View source) {
    this.target = target;

    // Each lookup is required, and a missing id raises an error quoting the description string
    // that names the field or method.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerviewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'recyclerviewLeft'", RecyclerView.class);
    target.recyclerviewRight = Utils.findRequiredViewAsType(source, R.id.recyclerview_right, "field 'recyclerviewRight'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerviewLeft = null;
    target.recyclerviewRight = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
