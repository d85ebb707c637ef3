/*
 * Connects SignInActivity's view fields and click handler to its layout. The constructor looks up
 * each view by id and writes it into the activity's fields. It also sets debouncing listeners on
 * the sign-in and coupon exchange views, and both forward to click. unbind reverses all of this
 * and may run only once.
 */
package com.obvara.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value means the bindings were already released.
     */
    private SignInActivity target;

    private View viewSignIn;

    private View viewCouponExchange;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity layout.
     */
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if a view is missing or has another type, and the quoted
        // text names the field in that error.
        target.textView = Utils.findRequiredViewAsType(source, R.id.v, "field 'textView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivAlreadySignIn = Utils.findRequiredViewAsType(source, R.id.already_sign_in, "field 'ivAlreadySignIn'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvText'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'tvYear'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The sign-in view is both a field and a click source, so it is found once, cast to
        // ImageView and kept in viewSignIn for unbind.
        view = Utils.findRequiredView(source, R.id.sign_in, "field 'ivSignIn' and method 'click'");
        target.ivSignIn = Utils.castView(view, R.id.sign_in, "field 'ivSignIn'", ImageView.class);
        viewSignIn = view;
        // The debouncing listener drops taps that arrive before the previous one has been handled,
        // so a quick double tap does not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The coupon view has no field and is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.coupon_exchange, "method 'click'");
        viewCouponExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // A second unbind throws instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.toolbar = null;
        target.ivAlreadySignIn = null;
        target.tvText = null;
        target.tvDate = null;
        target.tvYear = null;
        target.recyclerView = null;
        target.ivSignIn = null;

        // Removing the listeners stops the views from holding references back to the activity.
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
        viewCouponExchange.setOnClickListener(null);
        viewCouponExchange = null;
    }
}
