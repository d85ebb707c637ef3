/*
 * Lists coupons that can be exchanged for points, showing the point cost, value, title, subtitle
 * and validity text. Taps on a row's exchange area go to a listener supplied by the host. The
 * listener field is read when the tap happens, so it can be set before or after binding. While it
 * is null, taps do nothing.
 */
package com.obvara.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.bean.CouponExchangeDetailBean;
import com.obvara.util.CommonUtils;

import java.util.List;

public class CouponExchangeAdapter extends RecyclerView.Adapter<CouponExchangeAdapter.ViewHolder> {

    private List<CouponExchangeDetailBean> list;
    /**
     * Optional callback that stays null until setImmediatelyChangeClickListener is called.
     */
    private ImmediatelyChangeClickListener immediatelyChangeClickListener;

    public CouponExchangeAdapter(List<CouponExchangeDetailBean> list) {
        this.list = list;
    }

    public void setImmediatelyChangeClickListener(ImmediatelyChangeClickListener immediatelyChangeClickListener) {
        this.immediatelyChangeClickListener = immediatelyChangeClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_coupon_exchange, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The point cost is shown with a fixed unit suffix appended.
        holder.tvPoints.setText(list.get(position).getPoint() + "水果豆");
        // A price with a fraction keeps it and a whole price drops its decimal, so 9.5 shows "9.5"
        // and 10.0 shows "10". The price must be non-null because it is unboxed here.
        if (list.get(position).getPrice() - list.get(position).getPrice().intValue() > 0) {
            holder.tvPrice.setText(String.valueOf(list.get(position).getPrice()));
        } else holder.tvPrice.setText(String.valueOf(list.get(position).getPrice().intValue()));
        holder.tvName.setText(list.get(position).getTitle());


        // Subtitle and validity text are cleared when empty, so a recycled row does not keep the
        // previous coupon's text.
        if (!TextUtils.isEmpty(list.get(position).getSub_title())) {
            holder.tvType.setText(list.get(position).getSub_title());
        } else holder.tvType.setText("");

        if (CommonUtils.isEmpty(list.get(position).getLimit_str())) {
            holder.tvTime.setText("");
        } else holder.tvTime.setText(list.get(position).getLimit_str());


        // A new listener is created on every bind so that it captures this row's position. The
        // position is fixed at bind time, while the data id is read from the list when the tap
        // happens.
        holder.llImmediatelyChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (immediatelyChangeClickListener != null)
                    immediatelyChangeClickListener.immediatelyChangeClickListener(position, list.get(position).getDataid());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * llImmediatelyChange is the layout with id ll, which is the area that receives exchange taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPoints, tvPrice, tvName, tvType, tvTime;
        LinearLayout llImmediatelyChange;

        ViewHolder(View itemView) {
            super(itemView);
            tvPoints = itemView.findViewById(R.id.points);
            tvPrice = itemView.findViewById(R.id.price);
            tvName = itemView.findViewById(R.id.name);
            tvType = itemView.findViewById(R.id.type);
            tvTime = itemView.findViewById(R.id.time);
            llImmediatelyChange = itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Callback that receives the tapped row's position and that coupon's data id.
     */
    public interface ImmediatelyChangeClickListener {
        public void immediatelyChangeClickListener(int position, long id);
    }
}
