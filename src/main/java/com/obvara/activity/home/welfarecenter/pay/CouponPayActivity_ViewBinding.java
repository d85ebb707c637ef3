/*
 * Connects CouponPayActivity's view fields and click handling to the inflated layout. The
 * constructor finds the price text, the three method icons and the commit button. It routes clicks
 * on commit, back and the three method rows to onViewClicked through debouncing listeners. Each
 * clicked view is kept so unbind can detach those listeners and clear the activity's fields.
 */
package com.obvara.activity.home.welfarecenter.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class CouponPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second call to unbind finds null and throws.
     */
    private CouponPayActivity target;

    private View viewCommit;//立即支付
    private View viewBack;//返回
    private View viewWx;//微信支付
    private View viewMoney;//微财支付
    private View viewAli;//阿里支付

    public CouponPayActivity_ViewBinding(CouponPayActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CouponPayActivity_ViewBinding(final CouponPayActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type. The
        // quoted field name appears in the error message.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
        // tv_commit is both a field and a click target, so it is found once, cast for the field,
        // and also kept in viewCommit.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewCommit = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap on
        // commit does not send two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
        viewMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onViewClicked'");
        viewAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CouponPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.ivWx = null;
        target.ivMoney = null;
        target.ivAli = null;
        target.tvCommit = null;

        // Removing the listeners drops their references to the activity before the view references
        // are cleared.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewMoney.setOnClickListener(null);
        viewMoney = null;
        viewAli.setOnClickListener(null);
        viewAli = null;
    }
}
