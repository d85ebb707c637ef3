/*
 * Binds MainActivity's tab views and counters to its fields and sends taps on five tab containers
 * to target.click, then undoes all of it in unbind. The constructor looks up each view by id
 * through the butterknife Utils helpers, which throw if a required view is missing or has the
 * wrong type. The five clickable views are kept in fields so that unbind can detach their
 * listeners. unbind works only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.obvara.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses null as the sign that bindings are
     * already cleared.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can remove the click listener set on each view.
     */
    private View viewShoppingCar;
    private View viewHomePage;
    private View viewStore;
    private View viewFruitShare;
    private View viewMine;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.ivHomePage = Utils.findRequiredViewAsType(source, R.id.iv_home_page, "field 'ivHomePage'", ImageView.class);
        target.tvHomePage = Utils.findRequiredViewAsType(source, R.id.tv_home_page, "field 'tvHomePage'", TextView.class);
        target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
        target.ivShoppingCar = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
        target.tvShoppingCar = Utils.findRequiredViewAsType(source, R.id.tv_shopping_car, "field 'tvShoppingCar'", TextView.class);
        target.ivFruitShare = Utils.findRequiredViewAsType(source, R.id.iv_fruit_share, "field 'ivFruitShare'", ImageView.class);
        target.tvFruitShare = Utils.findRequiredViewAsType(source, R.id.tv_fruit_share, "field 'tvFruitShare'", TextView.class);
        target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
        target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
        // shopping_car is both a field and a click target, so it is found as a plain View first,
        // then cast for the field while the uncast view gets the listener.
        view = Utils.findRequiredView(source, R.id.shopping_car, "field 'shoppingCar' and method 'click'");
        target.shoppingCar = Utils.castView(view, R.id.shopping_car, "field 'shoppingCar'", LinearLayout.class);
        viewShoppingCar = view;
        // The debouncing listener drops repeat taps that arrive before the previous one is
        // handled, then passes the tapped view to target.click, which can tell the tabs apart by
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
        // home_page, store, fruit_share and mine only get click listeners and are not stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.home_page, "method 'click'");
        viewHomePage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.store, "method 'click'");
        viewStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fruit_share, "method 'click'");
        viewFruitShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine, "method 'click'");
        viewMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind fails at the check above
        // instead of running again.
        this.target = null;

        target.ivHomePage = null;
        target.tvHomePage = null;
        target.ivStore = null;
        target.tvStore = null;
        target.ivShoppingCar = null;
        target.tvShoppingCar = null;
        target.ivFruitShare = null;
        target.tvFruitShare = null;
        target.ivMine = null;
        target.tvMine = null;
        target.frameLayout = null;
        target.shoppingCar = null;
        target.tvShopCount = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        viewShoppingCar.setOnClickListener(null);
        viewShoppingCar = null;
        viewHomePage.setOnClickListener(null);
        viewHomePage = null;
        viewStore.setOnClickListener(null);
        viewStore = null;
        viewFruitShare.setOnClickListener(null);
        viewFruitShare = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
    }
}
