/*
 * Looks up the evaluation screen's views by id and stores them in the activity's fields. Taps on
 * the back arrow and on the submit button both go to onViewClicked, which tells them apart by view
 * id. Each lookup throws if the id is absent or the view has the wrong type, so the layout and
 * these fields must stay in step. Unbind nulls every field and detaches both listeners, and it may
 * run only once.
 */
package com.obvara.activity.mine.order.complain;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class EvaluateOrderActivity_ViewBinding implements Unbinder {
    private EvaluateOrderActivity target;

    private View viewIvBack;

    private View viewTvCommit;

    public EvaluateOrderActivity_ViewBinding(EvaluateOrderActivity target) {
        // Searching from the decor view covers the whole window, which works only once the
        // activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluateOrderActivity_ViewBinding(final EvaluateOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
        target.tvPagePrice = Utils.findRequiredViewAsType(source, R.id.tv_page_price, "field 'tvPagePrice'", TextView.class);
        target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvRating = Utils.findRequiredViewAsType(source, R.id.rv_rating, "field 'rvRating'", RecyclerView.class);
        // The submit button keeps its own view reference, separate from the back arrow's, so
        // unbind can detach each listener.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateOrderActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here, rather than touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvOrderNumber = null;
        target.recyclerview = null;
        target.tvTotalPrice = null;
        target.tvDeliverPrice = null;
        target.tvPagePrice = null;
        target.tvServicePrice = null;
        target.tvCouponPrice = null;
        target.tvGoodsCount = null;
        target.tvAllPrice = null;
        target.etContent = null;
        target.rvRating = null;
        target.tvCommit = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so these
        // views no longer keep it reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
