/*
 * Connects UpdatePaymentPasswordStepTwoActivity's views to its fields and keypad. The toolbar and
 * six digit-slot TextViews are looked up and assigned into the activity. Eleven keypad views
 * (digits zero to nine plus delete) each get a listener that forwards to the activity's single
 * click(View). Because every key shares that one handler, the activity has to tell keys apart by
 * view id. unbind() reverses all of this, and a binding can be unbound only once.
 */
package com.obvara.activity.mine.payment_password.update;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class UpdatePaymentPasswordStepTwoActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind(). unbind() sets it to null, and that null is how it
     * detects a repeated call.
     */
    private UpdatePaymentPasswordStepTwoActivity target;

    /**
     * Each keypad view is kept here only so unbind() can detach its listener. The activity itself
     * receives clicks, not these references.
     */
    private View viewKeyboardOne;
    private View viewKeyboardTwo;
    private View viewKeyboardThree;
    private View viewKeyboardFour;
    private View viewKeyboardFive;
    private View viewKeyboardSix;
    private View viewKeyboardSeven;
    private View viewKeyboardEight;
    private View viewKeyboardNine;
    private View viewKeyboardZero;
    private View viewKeyboardDelete;

    /**
     * Searches the whole window's decor view, so the activity's layout must already be set before
     * this runs. Otherwise the required lookups below throw.
     */
    public UpdatePaymentPasswordStepTwoActivity_ViewBinding(UpdatePaymentPasswordStepTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that every id is searched under. target is final because the anonymous
     * listeners capture it.
     */
    public UpdatePaymentPasswordStepTwoActivity_ViewBinding(final UpdatePaymentPasswordStepTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, rather
        // than returning null. The quoted text only names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The six slot TextViews are bound in order, from the first to the sixth id. Nothing here
        // writes to them; filling them is the activity's job.
        target.tvPaymentPasswordTheFirst = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_first, "field 'tvPaymentPasswordTheFirst'", TextView.class);
        target.tvPaymentPasswordTheSecond = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_second, "field 'tvPaymentPasswordTheSecond'", TextView.class);
        target.tvPaymentPasswordTheThird = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_third, "field 'tvPaymentPasswordTheThird'", TextView.class);
        target.tvPaymentPasswordTheFourth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_fourth, "field 'tvPaymentPasswordTheFourth'", TextView.class);
        target.tvPaymentPasswordTheFifth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_fifth, "field 'tvPaymentPasswordTheFifth'", TextView.class);
        target.tvPaymentPasswordTheSixth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_sixth, "field 'tvPaymentPasswordTheSixth'", TextView.class);
        // The local view variable is reused for every key. Copying it into a field is what keeps
        // the reference for unbind().
        view = Utils.findRequiredView(source, R.id.keyboard_one, "method 'click'");
        viewKeyboardOne = view;
        // The debouncing listener drops a tap that arrives while a previous debounced click is
        // still pending. This keeps a quick double tap from reaching click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only the tapped view is passed, not a digit, so click has to map v.getId() to a
                // key value.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_two, "method 'click'");
        viewKeyboardTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_three, "method 'click'");
        viewKeyboardThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_four, "method 'click'");
        viewKeyboardFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_five, "method 'click'");
        viewKeyboardFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_six, "method 'click'");
        viewKeyboardSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_seven, "method 'click'");
        viewKeyboardSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_eight, "method 'click'");
        viewKeyboardEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_nine, "method 'click'");
        viewKeyboardNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_zero, "method 'click'");
        viewKeyboardZero = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Delete goes to the same click method as the digits, so the activity must separate it by
        // id as well.
        view = Utils.findRequiredView(source, R.id.keyboard_delete, "method 'click'");
        viewKeyboardDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePaymentPasswordStepTwoActivity target = this.target;
        // A second unbind() fails here instead of running into the already-nulled key fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference first means this binding no longer holds it once
        // unbinding completes.
        this.target = null;

        // After these assignments the activity's view fields are null, so any later use of them in
        // the activity would throw.
        target.toolbar = null;
        target.tvPaymentPasswordTheFirst = null;
        target.tvPaymentPasswordTheSecond = null;
        target.tvPaymentPasswordTheThird = null;
        target.tvPaymentPasswordTheFourth = null;
        target.tvPaymentPasswordTheFifth = null;
        target.tvPaymentPasswordTheSixth = null;

        // Each listener captured target, so leaving it attached would keep the activity reachable
        // from its views.
        viewKeyboardOne.setOnClickListener(null);
        viewKeyboardOne = null;
        viewKeyboardTwo.setOnClickListener(null);
        viewKeyboardTwo = null;
        viewKeyboardThree.setOnClickListener(null);
        viewKeyboardThree = null;
        viewKeyboardFour.setOnClickListener(null);
        viewKeyboardFour = null;
        viewKeyboardFive.setOnClickListener(null);
        viewKeyboardFive = null;
        viewKeyboardSix.setOnClickListener(null);
        viewKeyboardSix = null;
        viewKeyboardSeven.setOnClickListener(null);
        viewKeyboardSeven = null;
        viewKeyboardEight.setOnClickListener(null);
        viewKeyboardEight = null;
        viewKeyboardNine.setOnClickListener(null);
        viewKeyboardNine = null;
        viewKeyboardZero.setOnClickListener(null);
        viewKeyboardZero = null;
        viewKeyboardDelete.setOnClickListener(null);
        viewKeyboardDelete = null;
    }
}
