/*
 * Wires ShoppingCarFragment's views in the ButterKnife Unbinder pattern: the constructor looks up
 * each view by id in the inflated source, stores it in the fragment's fields and routes five
 * clickable views to the fragment's single onViewClicked, while unbind undoes all of it. The
 * private View fields exist only so unbind can detach those click listeners, including the two
 * views, btnGoHome and tvClearShoppingCar, that have no field on the fragment. The constructor has
 * to run against the layout before the fragment uses its view fields, and unbind may run only once
 * after that.
 */
package com.obvara.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  private ShoppingCarFragment target;

  private View tvPriceInfoView;
  private View llAllCheckView;
  private View tvBalanceView;
  private View btnGoHomeView;
  private View tvClearShoppingCarView;

  /**
   * Each required lookup throws, naming the field or method from its description string, when the
   * id is missing from source, so a layout lacking any of these ids fails at bind time rather than
   * later.
   */
  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_price_info, "field 'tvPriceInfo' and method 'onViewClicked'");
    target.tvPriceInfo = Utils.castView(view, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
    tvPriceInfoView = view;
    // Every listener forwards the clicked view itself, so onViewClicked has to tell the five views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivAllCheck = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'ivAllCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'llAllCheck' and method 'onViewClicked'");
    target.llAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'llAllCheck'", LinearLayout.class);
    llAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNullGoods = Utils.findRequiredViewAsType(source, R.id.llNullGoods, "field 'llNullGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGoHome, "method 'onViewClicked'");
    btnGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearShoppingCar, "method 'onViewClicked'");
    tvClearShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCarFragment target = this.target;
    // Nulling this.target right after this check makes a second unbind throw here instead of
    // reaching the view fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceInfo = null;
    target.recyclerview = null;
    target.ivAllCheck = null;
    target.llAllCheck = null;
    target.tvPrice = null;
    target.tvBalance = null;
    target.llNullGoods = null;

    // Clearing each listener drops the anonymous listener's hold on the fragment, and nulling the
    // view fields afterwards leaves this binding holding no views.
    tvPriceInfoView.setOnClickListener(null);
    tvPriceInfoView = null;
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;
    tvClearShoppingCarView.setOnClickListener(null);
    tvClearShoppingCarView = null;
  }
}
