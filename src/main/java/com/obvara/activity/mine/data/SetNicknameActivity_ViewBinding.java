/*
 * Binds a SetNicknameActivity to its layout: the edit text and the clear button are stored in the
 * activity's editText and frClear fields. The clear button, back and finish taps are routed
 * through debouncing listeners to the activity's click method, which switches on view id. Views
 * that carry listeners are kept so that unbind can detach them. unbind then clears the activity
 * fields and may run only once.
 */
package com.obvara.activity.mine.data;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class SetNicknameActivity_ViewBinding implements Unbinder {
  private SetNicknameActivity target;

  private View viewClear;

  private View viewBack;

  private View viewFinish;

  public SetNicknameActivity_ViewBinding(SetNicknameActivity target) {
    // Uses the decor view as the search root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SetNicknameActivity_ViewBinding(final SetNicknameActivity target, View source) {
    this.target = target;

    View view;
    // The edit text has no click listener, so it is only assigned and is not kept for unbinding.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    // The clear view is both a field and a click target, so it is found once and then cast to
    // FrameLayout.
    view = Utils.findRequiredView(source, R.id.clear, "field 'frClear' and method 'click'");
    target.frClear = Utils.castView(view, R.id.clear, "field 'frClear'", FrameLayout.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
    SetNicknameActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.frClear = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
