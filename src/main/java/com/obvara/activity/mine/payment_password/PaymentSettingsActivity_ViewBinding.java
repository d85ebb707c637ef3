/*
 * Wires PaymentSettingsActivity's toolbar, three option text views and divider to their layout
 * ids, and routes clicks on the three options to the activity's click method. Each clickable view
 * is kept in its own field so unbind can detach its listener. unbind also nulls the activity's
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.obvara.activity.mine.payment_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class PaymentSettingsActivity_ViewBinding implements Unbinder {
    private PaymentSettingsActivity target;

    /**
     * Kept only so unbind can remove the listener set on this view, and the two fields below serve
     * the same purpose for their views.
     */
    private View setPaymentView;

    private View updatePaymentView;

    private View findPaymentView;

    @UiThread
    public PaymentSettingsActivity_ViewBinding(PaymentSettingsActivity target) {
        // The decor view is the search root, so any id in the activity's content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentSettingsActivity_ViewBinding(final PaymentSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        // The message names both the field and the click method that need this id. castView then
        // checks the view is a TextView before it is stored.
        view = Utils.findRequiredView(source, R.id.set_payment, "field 'tvSetPayment' and method " +
                "'click'");
        target.tvSetPayment = Utils.castView(view, R.id.set_payment, "field 'tvSetPayment'",
                TextView.class);
        setPaymentView = view;
        // DebouncingOnClickListener ignores a further click delivered before it re-enables clicks
        // on the main thread, so a quick double tap opens the next step only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_payment, "field 'tvUpdatePayment' and " +
                "method 'click'");
        target.tvUpdatePayment = Utils.castView(view, R.id.update_payment, "field " +
                "'tvUpdatePayment'", TextView.class);
        updatePaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The divider has no click handler and is stored as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.find_payment, "field 'tvFindPayment' and " +
                "method 'click'");
        target.tvFindPayment = Utils.castView(view, R.id.find_payment, "field 'tvFindPayment'",
                TextView.class);
        findPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSetPayment = null;
        target.tvUpdatePayment = null;
        target.line = null;
        target.tvFindPayment = null;

        // Listeners are removed from the views themselves because each handler captures the final
        // target, and the views may outlive the binding.
        setPaymentView.setOnClickListener(null);
        setPaymentView = null;
        updatePaymentView.setOnClickListener(null);
        updatePaymentView = null;
        findPaymentView.setOnClickListener(null);
        findPaymentView = null;
    }
}
