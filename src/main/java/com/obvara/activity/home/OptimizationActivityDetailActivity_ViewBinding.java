/*
 * Binds three views from the activity's window into its fields and wires the ivShop view to
 * onViewClicked through a debouncing listener. The one-argument constructor searches the decor
 * view; each lookup throws when its view is missing or of the wrong type. unbind nulls those
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.obvara.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class OptimizationActivityDetailActivity_ViewBinding implements Unbinder {
    private OptimizationActivityDetailActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View ivShopView;

    public OptimizationActivityDetailActivity_ViewBinding(OptimizationActivityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OptimizationActivityDetailActivity_ViewBinding(final OptimizationActivityDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.recyclerGoods, "field 'mRecyclerGoods'", RecyclerView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivShop, "method 'onViewClicked'");
        ivShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OptimizationActivityDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail.
        this.target = null;

        target.mRecyclerGoods = null;
        target.tvNumber = null;
        target.tvShopCount = null;

        ivShopView.setOnClickListener(null);
        ivShopView = null;
    }
}
