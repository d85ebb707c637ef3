/*
 * Connects the order screen's views and clicks by resource id. The constructor finds each required
 * view under the given root, assigns it to the activity's package-visible fields, and sends clicks
 * on six views to onViewClicked through debounced listeners. The clicked views are also kept here,
 * so unbind can remove their listeners. unbind nulls every bound field and may run only once per
 * binding.
 */
package com.obvara.activity.mine.fruitbean.entityorder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class EntityOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks this binding as used up.
     */
    private EntityOrderActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners later.
     */
    private View view2131231379;
    private View view2131231226;
    private View view2131231626;
    private View view2131231602;
    private View view2131231115;
    private View view2131231700;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set; otherwise the required lookups below throw.
     */
    public EntityOrderActivity_ViewBinding(EntityOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EntityOrderActivity_ViewBinding(final EntityOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.rl_add_info, "field 'rlAddInfo' and method 'onViewClicked'");
        target.rlAddInfo = Utils.castView(view, R.id.rl_add_info, "field 'rlAddInfo'", RelativeLayout.class);
        view2131231379 = view;
        // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so, for
        // example, a double tap on tv_commit runs toPay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views: looked up and cast to the field type in one call, with no listener
        // attached.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
        target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        view2131231226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mRvExchange = Utils.findRequiredViewAsType(source, R.id.rvExchange, "field 'mRvExchange'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
        target.tvPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_pack_price, "field 'tvPackPrice'", TextView.class);
        target.tvServerPrice = Utils.findRequiredViewAsType(source, R.id.tv_server_price, "field 'tvServerPrice'", TextView.class);
        target.etWords = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'etWords'", EditText.class);
        target.tvAllPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_all_price_info, "field 'tvAllPriceInfo'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
        target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
        target.cardViewExchange = Utils.findRequiredViewAsType(source, R.id.cardViewExchange, "field 'cardViewExchange'", CardView.class);
        // These four views have no field in the activity; they are bound only to forward their
        // clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvRule, "method 'onViewClicked'");
        view2131231626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMore, "method 'onViewClicked'");
        view2131231602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        view2131231700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and then clearing target first makes any second unbind fail fast with
        // IllegalStateException.
        EntityOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.rlAddInfo = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.llInfo = null;
        target.recyclerview = null;
        target.mRvExchange = null;
        target.tvTotalPrice = null;
        target.tvDeliverPrice = null;
        target.tvPackPrice = null;
        target.tvServerPrice = null;
        target.etWords = null;
        target.tvAllPriceInfo = null;
        target.tvAllPrice = null;
        target.tvBottomPrice = null;
        target.cardViewExchange = null;

        // Listeners are removed while the views are still reachable through these fields, and only
        // then are the fields cleared.
        view2131231379.setOnClickListener(null);
        view2131231379 = null;
        view2131231226.setOnClickListener(null);
        view2131231226 = null;
        view2131231626.setOnClickListener(null);
        view2131231626 = null;
        view2131231602.setOnClickListener(null);
        view2131231602 = null;
        view2131231115.setOnClickListener(null);
        view2131231115 = null;
        view2131231700.setOnClickListener(null);
        view2131231700 = null;
    }
}
