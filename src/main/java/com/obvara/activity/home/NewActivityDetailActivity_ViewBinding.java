/*
 * Wires NewActivityDetailActivity's goods list, count labels and shop icon to views found by id
 * under a root view, which is the window's decor view by default. Shop icon clicks go through a
 * debouncing listener to onViewClicked. unbind reverses all of this once and must not be called
 * twice.
 */
package com.obvara.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class NewActivityDetailActivity_ViewBinding implements Unbinder {
    private NewActivityDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener from the shop icon.
     */
    private View view2131231104;

    @UiThread
    public NewActivityDetailActivity_ViewBinding(NewActivityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewActivityDetailActivity_ViewBinding(final NewActivityDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.recyclerGoods, "field 'mRecyclerGoods'", RecyclerView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
        // findRequiredView fails with the method name in its message if the layout has no ivShop.
        view = Utils.findRequiredView(source, R.id.ivShop, "method 'onViewClicked'");
        view2131231104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewActivityDetailActivity target = this.target;
        // A second call throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerGoods = null;
        target.tvNumber = null;
        target.tvShopCount = null;

        view2131231104.setOnClickListener(null);
        view2131231104 = null;
    }
}
