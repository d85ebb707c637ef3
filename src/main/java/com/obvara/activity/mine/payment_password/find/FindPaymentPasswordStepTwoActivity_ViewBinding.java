/*
 * Wires FindPaymentPasswordStepTwoActivity to its layout. The constructor looks up the toolbar and
 * the six digit TextViews and stores them in the activity's fields, then hooks every keypad key to
 * the activity's click method. unbind undoes all of this, may run only once, and leaves the
 * activity's view fields null.
 */
package com.obvara.activity.mine.payment_password.find;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

/**
 * Binds the new-password step's toolbar, six digit cells and keypad, like the update flow's step two.
 */
public class FindPaymentPasswordStepTwoActivity_ViewBinding implements Unbinder {
    /**
     * Ten digit keys and then delete, eleven ids in all. keys is filled index for index from this
     * array, so the two always have the same length.
     */
    private static final int[] KEYS = {R.id.keyboard_one, R.id.keyboard_two, R.id.keyboard_three, R.id.keyboard_four,
            R.id.keyboard_five, R.id.keyboard_six, R.id.keyboard_seven, R.id.keyboard_eight, R.id.keyboard_nine,
            R.id.keyboard_zero, R.id.keyboard_delete};

    private FindPaymentPasswordStepTwoActivity target;
    private View[] keys = new View[KEYS.length];

    public FindPaymentPasswordStepTwoActivity_ViewBinding(FindPaymentPasswordStepTwoActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FindPaymentPasswordStepTwoActivity_ViewBinding(final FindPaymentPasswordStepTwoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing or the view has another type, so a layout change fails right here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPaymentPasswordTheFirst = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_first, "field 'tvPaymentPasswordTheFirst'", TextView.class);
        target.tvPaymentPasswordTheSecond = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_second, "field 'tvPaymentPasswordTheSecond'", TextView.class);
        target.tvPaymentPasswordTheThird = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_third, "field 'tvPaymentPasswordTheThird'", TextView.class);
        target.tvPaymentPasswordTheFourth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_fourth, "field 'tvPaymentPasswordTheFourth'", TextView.class);
        target.tvPaymentPasswordTheFifth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_fifth, "field 'tvPaymentPasswordTheFifth'", TextView.class);
        target.tvPaymentPasswordTheSixth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_sixth, "field 'tvPaymentPasswordTheSixth'", TextView.class);
        for (int i = 0; i < KEYS.length; i++) {
            keys[i] = Utils.findRequiredView(source, KEYS[i], "method 'click'");
            // ButterKnife's debouncing listener drops a tap that comes before the previous one has
            // been handled, so a fast double tap does not enter two digits.
            keys[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        FindPaymentPasswordStepTwoActivity target = this.target;
        // target is cleared just below, so a second unbind fails here instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.tvPaymentPasswordTheFirst = null;
        target.tvPaymentPasswordTheSecond = null;
        target.tvPaymentPasswordTheThird = null;
        target.tvPaymentPasswordTheFourth = null;
        target.tvPaymentPasswordTheFifth = null;
        target.tvPaymentPasswordTheSixth = null;
        for (int i = 0; i < keys.length; i++) {
            keys[i].setOnClickListener(null);
            keys[i] = null;
        }
    }
}
