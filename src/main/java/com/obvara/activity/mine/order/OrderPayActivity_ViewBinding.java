/*
 * Binds the order payment screen's views to fields of an OrderPayActivity and routes taps on the
 * back icon, the three payment rows and the commit text to the activity's one onViewClicked
 * method. The constructor finds every required view under a single root view, casts it and stores
 * it on the target. It also keeps each clickable view in a field of its own. unbind may run only
 * once: it nulls the target's view fields and removes every listener, so that the activity and the
 * views no longer refer to each other.
 */
package com.obvara.activity.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
     * detected.
     */
    private OrderPayActivity target;

    /**
     * Clickable views are kept here, apart from the target's fields, so that unbind can still
     * remove their listeners after it has nulled those fields.
     */
    private View viewIvBack;
    private View viewLlWx;
    private View viewLlMoney;
    private View viewLlAli;
    private View viewTvCommit;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view has this id, and the quoted text names the field and
        // method in its message; castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener filters out repeated taps in quick succession, so a double tap
        // leads to one onViewClicked call; the activity tells the views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only display content get no listener, so they are looked up and cast in one
        // step.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        viewLlWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
        target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        viewLlMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
        target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
        viewLlAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        OrderPayActivity target = this.target;
        // A second call fails here rather than going on to dereference views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvPrice = null;
        target.ivWx = null;
        target.llWx = null;
        target.ivMoney = null;
        target.llMoney = null;
        target.ivAli = null;
        target.llAli = null;
        target.tvCommit = null;

        // Removing the listeners stops the views from keeping the activity alive through the
        // anonymous listener classes.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlWx.setOnClickListener(null);
        viewLlWx = null;
        viewLlMoney.setOnClickListener(null);
        viewLlMoney = null;
        viewLlAli.setOnClickListener(null);
        viewLlAli = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
