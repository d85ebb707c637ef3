/*
 * Binds TryEatActivity's list, go icon and cart-count text to views found under a source view, and
 * sends taps on the cart and back icons to go2ShopCart and back. The constructor looks up each
 * required view and keeps the two clickable ones, so unbind can detach their listeners and drop
 * every reference it set.
 */
package com.obvara.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class TryEatActivity_ViewBinding implements Unbinder {
  private TryEatActivity target;

  private View viewIvShop;

  private View viewIvBack;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * content.
   */
  public TryEatActivity_ViewBinding(TryEatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TryEatActivity_ViewBinding(final TryEatActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShop, "method 'go2ShopCart'");
    viewIvShop = view;
    // Debouncing ignores further taps until the main thread runs again, so a quick double tap
    // calls go2ShopCart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2ShopCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TryEatActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.ivGo = null;
    target.tvShopCount = null;

    viewIvShop.setOnClickListener(null);
    viewIvShop = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
