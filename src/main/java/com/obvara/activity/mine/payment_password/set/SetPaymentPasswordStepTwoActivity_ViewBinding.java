/*
 * Connects the activity's annotated fields and click handler to views in its layout, and
 * disconnects them again. The constructor looks up the toolbar and the six digit boxes by id and
 * stores them in the activity's fields. It then finds the eleven keypad keys, keeps each in its
 * own field, and gives each a listener that forwards to the activity's click method. unbind undoes
 * both steps: it nulls the activity's fields, then removes and forgets each key listener, and it
 * may run only once.
 */
package com.obvara.activity.mine.payment_password.set;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

/**
 * target is non-null from construction until unbind, and its null value marks the bindings as
 * cleared.
 */
public class SetPaymentPasswordStepTwoActivity_ViewBinding implements Unbinder {
    private SetPaymentPasswordStepTwoActivity target;

    /**
     * The key views are kept only so that unbind can remove their listeners.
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

    @UiThread
    public SetPaymentPasswordStepTwoActivity_ViewBinding(SetPaymentPasswordStepTwoActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the whole activity
        // view tree; the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPaymentPasswordStepTwoActivity_ViewBinding(final SetPaymentPasswordStepTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPaymentPasswordTheFirst = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_first, "field 'tvPaymentPasswordTheFirst'", TextView.class);
        target.tvPaymentPasswordTheSecond = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_second, "field 'tvPaymentPasswordTheSecond'", TextView.class);
        target.tvPaymentPasswordTheThird = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_third, "field 'tvPaymentPasswordTheThird'", TextView.class);
        target.tvPaymentPasswordTheFourth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_fourth, "field 'tvPaymentPasswordTheFourth'", TextView.class);
        target.tvPaymentPasswordTheFifth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_fifth, "field 'tvPaymentPasswordTheFifth'", TextView.class);
        target.tvPaymentPasswordTheSixth = Utils.findRequiredViewAsType(source, R.id.confirm_payment_password_the_sixth, "field 'tvPaymentPasswordTheSixth'", TextView.class);
        // Keys are looked up without a cast, since only a click listener is set on them; the local
        // view variable is reused for every key.
        view = Utils.findRequiredView(source, R.id.keyboard_one, "method 'click'");
        viewKeyboardOne = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // add two digits. The clicked view is passed on, and click tells the keys apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The same pattern repeats for every remaining key: only the id and the stored field
        // differ, and the handler is always click.
        view = Utils.findRequiredView(source, R.id.keyboard_two, "method 'click'");
        viewKeyboardTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_three, "method 'click'");
        viewKeyboardThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_four, "method 'click'");
        viewKeyboardFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_five, "method 'click'");
        viewKeyboardFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_six, "method 'click'");
        viewKeyboardSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_seven, "method 'click'");
        viewKeyboardSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_eight, "method 'click'");
        viewKeyboardEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_nine, "method 'click'");
        viewKeyboardNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_zero, "method 'click'");
        viewKeyboardZero = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The delete key shares the click handler as well; its id selects deletePassword there.
        view = Utils.findRequiredView(source, R.id.keyboard_delete, "method 'click'");
        viewKeyboardDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SetPaymentPasswordStepTwoActivity target = this.target;
        // A second call throws, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, marking the bindings as cleared before the field resets below.
        this.target = null;

        // After these resets the activity no longer holds references to the bound views.
        target.toolbar = null;
        target.tvPaymentPasswordTheFirst = null;
        target.tvPaymentPasswordTheSecond = null;
        target.tvPaymentPasswordTheThird = null;
        target.tvPaymentPasswordTheFourth = null;
        target.tvPaymentPasswordTheFifth = null;
        target.tvPaymentPasswordTheSixth = null;

        // Each listener is removed before its key reference is dropped, because every listener
        // captures the target activity.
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
        // After this, nothing in the binding refers to the activity or its views.
        viewKeyboardDelete.setOnClickListener(null);
        viewKeyboardDelete = null;
    }
}
