/*
 * Connects a NewHomePageFragment to its layout by looking up the header, the content list and the
 * refresh layout by resource id and storing them in the fragment's fields. No click handlers are
 * attached. unbind nulls those three fields once, and a second call throws IllegalStateException.
 */
package com.obvara.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;
import com.obvara.widget.HomeVarietyHeaderView;

public class NewHomePageFragment_ViewBinding implements Unbinder {
  private NewHomePageFragment target;

  public NewHomePageFragment_ViewBinding(NewHomePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, with the
    // quoted field named in the error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HomeVarietyHeaderView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewHomePageFragment target = this.target;
    // A null target means unbind already ran, so repeated teardown fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.rvContent = null;
    target.refreshLayout = null;
  }
}
