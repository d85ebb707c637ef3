/*
 * Ties StorePickFragment's view fields to the views found under a given root and sends clicks on
 * llUsuallyStore and ll_location to its onClick. The two clicked views are kept so unbind can
 * later remove their listeners and null the fragment's fields.
 */
package com.obvara.activity.shoppingcar.distribution;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class StorePickFragment_ViewBinding implements Unbinder {
    private StorePickFragment target;

    private View viewLlUsuallyStore;
    private View viewLlLocation;

    public StorePickFragment_ViewBinding(final StorePickFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong class, throws here and stops binding, so every
        // later field stays unset.
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'mTvStoreName'", TextView.class);
        target.mTvShoppingCount = Utils.findRequiredViewAsType(source, R.id.tvShoppingCount, "field 'mTvShoppingCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llUsuallyStore, "field 'mLlUsuallyStore' and method 'onClick'");
        target.mLlUsuallyStore = Utils.castView(view, R.id.llUsuallyStore, "field 'mLlUsuallyStore'", LinearLayout.class);
        viewLlUsuallyStore = view;
        // The debouncing listener ignores a click that comes too soon after another, so a fast
        // double tap cannot run chooseAddress twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // ll_location has no fragment field; it is held only here so its listener can be cleared.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
        viewLlLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StorePickFragment target = this.target;
        // A second unbind throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAddress = null;
        target.mTvStoreName = null;
        target.mTvShoppingCount = null;
        target.mLlUsuallyStore = null;
        target.mRecyclerView = null;

        // Dropping the listeners stops these views from keeping a reference to the fragment.
        viewLlUsuallyStore.setOnClickListener(null);
        viewLlUsuallyStore = null;
        viewLlLocation.setOnClickListener(null);
        viewLlLocation = null;
    }
}
