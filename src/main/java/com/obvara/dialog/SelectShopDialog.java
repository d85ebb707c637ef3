/*
 * Runs a bottom sheet that lists shops from one list shared with a ShoppingListAdapter. setData
 * loads the shops and unchecks them. showCheck shows the sheet and marks the shop whose id matches
 * the given string. Tapping a row always dismisses the sheet and then reports the shop's id, send
 * price and name to OnOkClickListener, unless that shop's id is 0.
 */
package com.obvara.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.adapter.shoppingcar.ShoppingListAdapter;
import com.obvara.base.BaseDialog;
import com.obvara.bean.shoppingcar.OrderShopListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectShopDialog extends BaseDialog {

    /**
     * This list is the adapter's own data, so setData clears and refills it in place.
     */
    private List<OrderShopListBean> data = new ArrayList<>();
    private OnOkClickListener onOkClickListener;
    private ShoppingListAdapter adapter;
    private RecyclerView recyclerview;
    private ImageView ivCancle;

    public SelectShopDialog(Context context) {
        super(context, R.style.dim_dialog);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_shop;
    }

    @Override
    protected void findViews() {
        ivCancle = findViewById(R.id.iv_cancle);
        recyclerview = findViewById(R.id.recyclerview);
        adapter = new ShoppingListAdapter(R.layout.item_order_shop_list, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses first. Rows whose shop id is 0, or a missing listener, only close the
                // sheet.
                dismiss();
                if (onOkClickListener != null && 0 != data.get(position).getShopid()) {
                    onOkClickListener.onClick(data.get(position).getShopid()
                            , data.get(position).getSend_price(), data.get(position).getName());
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
     * A null list empties the dialog. All shops are unchecked, and showCheck is what refreshes the
     * adapter.
     */
    public void setData(List<OrderShopListBean> ls) {
        this.data.clear();
        if (ls != null) {
            this.data.addAll(ls);
        }
        for (OrderShopListBean bean : data) {
            bean.setCheck(false);
        }
    }

    /**
     * The adapter is null until findViews has run, and in that case only show happens.
     */
    public void showCheck(String shopid) {
        show();
        if (adapter != null) {
            for (OrderShopListBean bean : data) {
                // Compares the given string with the id's decimal text, so "12" matches id 12 and
                // null matches nothing. Checks are only added here, never cleared; earlier marks
                // stay until setData resets them.
                if (TextUtils.equals(shopid, String.valueOf(bean.getShopid()))) {
                    bean.setCheck(true);
                }
            }
            // Hands the same list back to the adapter and redraws it so the new check marks
            // appear.
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public interface OnOkClickListener {
        /**
         * id is the shop id and never 0 when called from a row tap. money comes from
         * getSend_price.
         */
        void onClick(long id, double money, String name);
    }
}
