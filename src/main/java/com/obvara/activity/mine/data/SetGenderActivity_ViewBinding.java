/*
 * Connects a SetGenderActivity to its layout by finding the male and female TextViews and storing
 * them in the activity's tvMale and tvFemale fields. Clicks on those two views and on the back and
 * finish views all go to the activity's single click method, which tells them apart by view id.
 * Each listener is a debouncing listener, so rapid repeated taps are collapsed into one call. The
 * clicked views are also kept here so that unbind can later detach their listeners and clear the
 * activity's fields.
 */
package com.obvara.activity.mine.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class SetGenderActivity_ViewBinding implements Unbinder {
  private SetGenderActivity target;

  /**
   * These four fields exist only so that unbind can reach the views again and remove their
   * listeners.
   */
  private View viewMale;

  private View viewFemale;

  private View viewBack;

  private View viewFinish;

  public SetGenderActivity_ViewBinding(SetGenderActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SetGenderActivity_ViewBinding(final SetGenderActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.male, "field 'tvMale' and method 'click'");
    target.tvMale = Utils.castView(view, R.id.male, "field 'tvMale'", TextView.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "field 'tvFemale' and method 'click'");
    target.tvFemale = Utils.castView(view, R.id.female, "field 'tvFemale'", TextView.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Back and finish get listeners but no activity field, so unbind only detaches their
    // listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'click'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetGenderActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMale = null;
    target.tvFemale = null;

    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
