/*
 * Binds the fragment's refreshLayout, a SmartRefreshLayout, and its recyclerView to the views with
 * matching ids inside source, and nulls both on unbind so the fragment no longer holds them.
 */
package com.obvara.fragment.news;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;

public class FrontPageHeadlinesFragment_ViewBinding implements Unbinder {
  private FrontPageHeadlinesFragment target;

  @UiThread
  public FrontPageHeadlinesFragment_ViewBinding(FrontPageHeadlinesFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming its field when the view is absent, so the
    // layout must contain both ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FrontPageHeadlinesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above and throws
    // instead of clearing twice.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
