/*
 * Connects UpdatePaymentPasswordStepOneActivity to its layout with ButterKnife helpers. The
 * constructor finds the toolbar and the six PIN boxes and writes them into the activity's fields.
 * It then attaches debounced click listeners to the eleven keypad keys, and each listener forwards
 * to the activity's click method. unbind reverses this: it clears the activity's fields and
 * detaches every listener. Binding must finish before the activity touches those fields, and
 * unbind may run only once.
 */
package com.obvara.activity.mine.payment_password.update;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class UpdatePaymentPasswordStepOneActivity_ViewBinding implements
  Unbinder {
 /**
  * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
  */
 private UpdatePaymentPasswordStepOneActivity target;

 /**
  * Each key view is kept here only so that unbind can remove its listener, because the activity
  * has no field for the keys.
  */
 private View keyboardOneView;

 private View keyboardTwoView;

 private View keyboardThreeView;

 private View keyboardFourView;

 private View keyboardFiveView;

 private View keyboardSixView;

 private View keyboardSevenView;

 private View keyboardEightView;

 private View keyboardNineView;

 private View keyboardZeroView;

 private View keyboardDeleteView;

 public UpdatePaymentPasswordStepOneActivity_ViewBinding(
   UpdatePaymentPasswordStepOneActivity target) {
  // Searches from the window's decor view, so the views are found only if the activity's content
  // has already been set.
  this(target, target.getWindow().getDecorView());
 }

 public UpdatePaymentPasswordStepOneActivity_ViewBinding(
   final UpdatePaymentPasswordStepOneActivity target, View source) {
  this.target = target;

  View view;
  // findRequiredViewAsType throws if the id is missing or the view has a different type. The
  // quoted text names the field in that error.
  target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
    "field 'toolbar'", Toolbar.class);
  target.tvPaymentPasswordTheFirst = Utils
    .findRequiredViewAsType(
      source,
      R.id.confirm_payment_password_the_first,
      "field 'tvPaymentPasswordTheFirst'",
      TextView.class);
  target.tvPaymentPasswordTheSecond = Utils
    .findRequiredViewAsType(
      source,
      R.id.confirm_payment_password_the_second,
      "field 'tvPaymentPasswordTheSecond'",
      TextView.class);
  target.tvPaymentPasswordTheThird = Utils
    .findRequiredViewAsType(
      source,
      R.id.confirm_payment_password_the_third,
      "field 'tvPaymentPasswordTheThird'",
      TextView.class);
  target.tvPaymentPasswordTheFourth = Utils
    .findRequiredViewAsType(
      source,
      R.id.confirm_payment_password_the_fourth,
      "field 'tvPaymentPasswordTheFourth'",
      TextView.class);
  target.tvPaymentPasswordTheFifth = Utils
    .findRequiredViewAsType(
      source,
      R.id.confirm_payment_password_the_fifth,
      "field 'tvPaymentPasswordTheFifth'",
      TextView.class);
  target.tvPaymentPasswordTheSixth = Utils
    .findRequiredViewAsType(
      source,
      R.id.confirm_payment_password_the_sixth,
      "field 'tvPaymentPasswordTheSixth'",
      TextView.class);
  // All keys share the click method, which branches on the clicked view's id.
  // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap is less likely
  // to enter a digit twice.
  view = Utils.findRequiredView(source, R.id.keyboard_one,
    "method 'click'");
  keyboardOneView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_two,
    "method 'click'");
  keyboardTwoView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_three,
    "method 'click'");
  keyboardThreeView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_four,
    "method 'click'");
  keyboardFourView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_five,
    "method 'click'");
  keyboardFiveView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_six,
    "method 'click'");
  keyboardSixView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_seven,
    "method 'click'");
  keyboardSevenView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_eight,
    "method 'click'");
  keyboardEightView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_nine,
    "method 'click'");
  keyboardNineView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  view = Utils.findRequiredView(source, R.id.keyboard_zero,
    "method 'click'");
  keyboardZeroView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
  // The delete key uses the same click method too; there it reaches the branch that calls
  // deletePassword.
  view = Utils.findRequiredView(source, R.id.keyboard_delete,
    "method 'click'");
  keyboardDeleteView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clickedView) {
    target.click(clickedView);
   }
  });
 }

 @Override
 public void unbind() {
  // Copies the field into a local so the field can be set to null first while the activity's views
  // are still cleared through the local.
  UpdatePaymentPasswordStepOneActivity target = this.target;
  // A second call throws instead of failing with a null reference.
  if (target == null)
   throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.toolbar = null;
  target.tvPaymentPasswordTheFirst = null;
  target.tvPaymentPasswordTheSecond = null;
  target.tvPaymentPasswordTheThird = null;
  target.tvPaymentPasswordTheFourth = null;
  target.tvPaymentPasswordTheFifth = null;
  target.tvPaymentPasswordTheSixth = null;

  // Each listener is removed so that the key views no longer hold the activity through the
  // listener objects that capture it.
  keyboardOneView.setOnClickListener(null);
  keyboardOneView = null;
  keyboardTwoView.setOnClickListener(null);
  keyboardTwoView = null;
  keyboardThreeView.setOnClickListener(null);
  keyboardThreeView = null;
  keyboardFourView.setOnClickListener(null);
  keyboardFourView = null;
  keyboardFiveView.setOnClickListener(null);
  keyboardFiveView = null;
  keyboardSixView.setOnClickListener(null);
  keyboardSixView = null;
  keyboardSevenView.setOnClickListener(null);
  keyboardSevenView = null;
  keyboardEightView.setOnClickListener(null);
  keyboardEightView = null;
  keyboardNineView.setOnClickListener(null);
  keyboardNineView = null;
  keyboardZeroView.setOnClickListener(null);
  keyboardZeroView = null;
  keyboardDeleteView.setOnClickListener(null);
  keyboardDeleteView = null;
 }
}
