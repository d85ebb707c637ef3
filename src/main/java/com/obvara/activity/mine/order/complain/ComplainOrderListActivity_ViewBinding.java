/*
 * Binds the complaint order list screen's back arrow, title, list and refresh layout to the
 * activity's fields, and routes back-arrow taps to its onViewClicked method. The binding holds the
 * activity until unbind clears the fields and the listener. A second unbind then throws.
 */
package com.obvara.activity.mine.order.complain;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;

public class ComplainOrderListActivity_ViewBinding implements Unbinder {
    private ComplainOrderListActivity target;

    private View viewIvBack;

    public ComplainOrderListActivity_ViewBinding(ComplainOrderListActivity target) {
        // The decor view is the root searched for every id, so the activity's layout must already
        // be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ComplainOrderListActivity_ViewBinding(final ComplainOrderListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops repeat taps that land before it re-enables itself, so a
        // quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ComplainOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerview = null;
        target.smartlayout = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
