/*
 * Runs a bottom sheet that lists coupons in a RecyclerView backed by one list that the dialog and
 * its adapter share. Tapping a child view inside a row marks only that row checked. Tapping the
 * row itself reports its id, amount and a label, then dismisses. A separate llChecked toggle flips
 * ivChecked. The dismiss override calls the listener with (0, 0, "") on every dismiss while
 * ivChecked is selected. With the toggle on, a row tap therefore calls the listener twice: first
 * with the coupon, then with zeros. setData loads and unchecks the coupons, and showCheck shows
 * the sheet and refreshes the list.
 */
package com.obvara.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.adapter.shoppingcar.SelectCouponAdapter;
import com.obvara.base.BaseDialog;
import com.obvara.bean.home.CouponBean;
import com.obvara.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponDialog extends BaseDialog {


    private OnOkClickListener onOkClickListener;
    private RecyclerView recyclerview;
    private ImageView ivCancel;
    private ImageView ivChecked;
    /**
     * This is the same list instance passed to the adapter, so setData changes it in place instead
     * of replacing it.
     */
    private List<CouponBean> data = new ArrayList<>();
    private SelectCouponAdapter adapter;
    /**
     * Only stored and returned; nothing in the dialog reads it.
     */
    private double price;

    public SelectCouponDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_coupon;
    }

    @Override
    protected void findViews() {
        ivCancel = findViewById(R.id.iv_cancle);
        ivChecked = findViewById(R.id.ivChecked);
        recyclerview = findViewById(R.id.recyclerview);
        adapter = new
                SelectCouponAdapter(R.layout.item_select_coupon, data);

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int po) {
                // Makes the check exclusive. With four coupons and po = 2, only index 2 ends up
                // checked and indices 0, 1 and 3 are cleared.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setCheck(i == po);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                CouponBean bean = data.get(pos);
                if (bean != null && onOkClickListener != null) {
                    // The label is "满", the formatted getPriceNeed, "减" and the formatted
                    // getPrice, both formatted by PriceUtil.formatPrice2Point.
                    onOkClickListener.onClick(bean.getDataid(),
                            bean.getPrice(),
                            "满" + PriceUtil.formatPrice2Point(bean.getPriceNeed())
                                    + "减" + PriceUtil.formatPrice2Point(bean.getPrice()));
                }
                // Runs even when the bean or listener is null, so any row tap closes the sheet,
                // and it also triggers the dismiss override.
                dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.llChecked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the state before the flip: unselected shows the check
                // icon and then becomes selected.
                ivChecked.setImageResource(ivChecked.isSelected() ? R.mipmap.icon_car_select_normal : R.mipmap.icon_car_selector_check);
                ivChecked.setSelected(!ivChecked.isSelected());
            }
        });


    }

    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0);
    }

    /**
     * A null list leaves the dialog empty. Every coupon is unchecked, but the adapter is not
     * notified here; showCheck refreshes it.
     */
    public void setData(List<CouponBean> ls) {
        this.data.clear();
        if (ls != null) {
            this.data.addAll(ls);
        }
        for (CouponBean bean : data) {
            bean.setCheck(false);
        }
    }

    /**
     * Shows first, then clears all checks and refreshes. adapter is null until findViews has run,
     * and in that case only show happens.
     */
    public void showCheck() {
        show();
        if (adapter != null) {
            for (CouponBean bean : data) {
                bean.setCheck(false);
            }
            adapter.setNewData(data);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The zero callback comes after super.dismiss, so it follows any coupon callback from a
        // row tap.
        if (ivChecked.isSelected()) {
            onOkClickListener.onClick(0, 0, "");
        }
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * id and price come from the chosen coupon, and name is the label built from its amounts.
     */
    public interface OnOkClickListener {
        void onClick(long id, double price, String name);
    }
}
