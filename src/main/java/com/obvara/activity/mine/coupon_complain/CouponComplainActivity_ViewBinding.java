/*
 * Connects CouponComplainActivity's annotated view fields and its tab click handler to views found
 * in a layout, and clears them again in unbind. The one-argument constructor searches the
 * activity's decor view. Each tab view is also kept here so its click listener can be removed
 * later. unbind may run only once, because a second call finds target already null and throws.
 */
package com.obvara.activity.mine.coupon_complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;
import com.obvara.widget.TextViewUnderline;

public class CouponComplainActivity_ViewBinding implements Unbinder {
    private CouponComplainActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View tab1ClickView;
    private View tab2ClickView;
    private View tab3ClickView;
    private View tab4ClickView;

    @UiThread
    public CouponComplainActivity_ViewBinding(CouponComplainActivity target) {
        // Binding against the decor view searches the activity's whole window for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponComplainActivity_ViewBinding(final CouponComplainActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws, and the quoted text names the field in
        // that error.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
        target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextViewUnderline.class);
        tab1ClickView = view;
        // The click is debounced, so a fast second tap on a bound tab can be dropped before it
        // reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
        target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextViewUnderline.class);
        tab2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
        target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextViewUnderline.class);
        tab3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onViewClicked'");
        target.tab4 = Utils.castView(view, R.id.tab4, "field 'tab4'", TextViewUnderline.class);
        tab4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponComplainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are, so a repeated call reaches the exception above
        // instead of touching views that are already null.
        this.target = null;

        target.smartRefresh = null;
        target.recyclerView = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;

        // Removing the listeners lets the views stop holding callbacks that point back to the
        // activity.
        tab1ClickView.setOnClickListener(null);
        tab1ClickView = null;
        tab2ClickView.setOnClickListener(null);
        tab2ClickView = null;
        tab3ClickView.setOnClickListener(null);
        tab3ClickView = null;
        tab4ClickView.setOnClickListener(null);
        tab4ClickView = null;
    }
}
