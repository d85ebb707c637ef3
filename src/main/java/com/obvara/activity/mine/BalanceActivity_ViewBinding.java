/*
 * Binds the balance screen's views into BalanceActivity's fields and sends clicks on four of those
 * views to its click(View) method. The one-argument constructor searches the window's decor view,
 * and the two-argument one accepts any root that holds the listed ids. Each required lookup fails
 * at once if an id is missing or the view has another type, so the layout and these ids must stay
 * in step. unbind() reverses the work a single time: it clears the fields, detaches the listeners
 * and drops the held views, and a second call throws.
 */
package com.obvara.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the target's fields; once it is set to null, the binding counts
   * as cleared.
   */
  private BalanceActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners; for the detail and charge
   * views, which have no field on the activity, these are the only references.
   */
  private View rechargeView;

  private View clearView;

  private View detailView;

  private View chargeView;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioGroup'", RadioGroup.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.mIvArrow, "field 'mIvArrow'", ImageView.class);
    // One local is reused for each clickable view: it is found, cast into the activity field where
    // one exists, and then stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'click'");
    target.btnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'btnRecharge'", Button.class);
    rechargeView = view;
    // All four listeners call the same target.click, so that method has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.llCustom = Utils.findRequiredViewAsType(source, R.id.llCustom, "field 'llCustom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'click'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The tvDetail view gets only a click handler and no field, so the activity cannot reach it
    // directly.
    view = Utils.findRequiredView(source, R.id.tvDetail, "method 'click'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "method 'click'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // Clearing this.target before the fields means a repeated unbind throws here and never touches
    // the activity a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.recyclerView = null;
    target.radioGroup = null;
    target.mIvArrow = null;
    target.btnRecharge = null;
    target.etNumber = null;
    target.tvSend = null;
    target.llCustom = null;
    target.ivClear = null;

    // Detaching each listener drops the anonymous class, which holds the activity through the
    // captured final target.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
