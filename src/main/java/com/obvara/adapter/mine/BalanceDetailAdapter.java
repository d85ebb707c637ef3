/*
 * Shows a list of balance records, with a time, a type label and an amount in each row. Rows are
 * inflated from item_balance_detail and bound by position from the list given at construction. A
 * null list gives zero rows.
 */
package com.obvara.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.bean.BalanceRecordDetailBean;
import com.obvara.util.CommonUtils;

import java.util.List;

public class BalanceDetailAdapter extends RecyclerView.Adapter<BalanceDetailAdapter.ViewHolder> {

    private List<BalanceRecordDetailBean> list;

    public BalanceDetailAdapter(List<BalanceRecordDetailBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ params on the item's root view are not applied when it is
        // inflated.
        View view = View.inflate(parent.getContext(), R.layout.item_balance_detail, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Empty time and type strings, as judged by CommonUtils.isEmpty, are written as "". This
        // overwrites the text a recycled holder still shows from its previous record.
        if (CommonUtils.isEmpty(list.get(position).getTimestr())) {
            holder.tvTime.setText("");
        } else holder.tvTime.setText(list.get(position).getTimestr());

        if (CommonUtils.isEmpty(list.get(position).getTypestr())) {
            holder.tvType.setText("");
        } else holder.tvType.setText(list.get(position).getTypestr());

        // A null count clears the amount. Every other count is formatted by
        // CommonUtils.getDoubleString. The whole-versus-fraction test only chooses between
        // identical calls, and the non-negative branch prepends an empty string, so no plus sign
        // is ever added.
        if (list.get(position).getCount() == null) {
            holder.tvMoney.setText("");
        } else if (list.get(position).getCount() < 0) {

            if (list.get(position).getCount()-list.get(position).getCount().intValue()==0){
            holder.tvMoney.setText(CommonUtils.getDoubleString(list.get(position).getCount()));
            }else {
                holder.tvMoney.setText(CommonUtils.getDoubleString(list.get(position).getCount()));
            }

        } else {
            if (list.get(position).getCount()-list.get(position).getCount().intValue()==0){
                holder.tvMoney.setText(""+CommonUtils.getDoubleString(list.get(position).getCount()));
            }else {
                holder.tvMoney.setText(""+CommonUtils.getDoubleString(list.get(position).getCount()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Finds the three text views once per holder, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvType, tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.time);
            tvType = itemView.findViewById(R.id.type);
            tvMoney = itemView.findViewById(R.id.money);
        }
    }
}
