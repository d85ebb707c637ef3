/*
 * Lists points records, with a time, a type label and a signed points count in each row. Rows are
 * bound by position from the list given at construction. A null list gives zero rows.
 */
package com.obvara.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.bean.PointsDetailBean;
import com.obvara.util.CommonUtils;

import java.util.List;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {

    private List<PointsDetailBean> list;

    public PointsAdapter(List<PointsDetailBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_points, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Empty time and type strings are written as "" to overwrite the text a recycled holder
        // still shows.
        if (CommonUtils.isEmpty(list.get(position).getTimestr())) {
            holder.tvTime.setText("");
        } else holder.tvTime.setText(list.get(position).getTimestr());

        if (CommonUtils.isEmpty(list.get(position).getTypestr())) {
            holder.tvType.setText("");
        } else holder.tvType.setText(list.get(position).getTypestr());

        // A null count clears the text. The sign test uses intValue: a negative count is printed
        // through String.valueOf with its own minus sign, while zero and positive counts get a "+"
        // prefix, so 12 shows "+12".
        if (list.get(position).getCount() == null) {
            holder.tvPoints.setText("");
        } else if (list.get(position).getCount().intValue() < 0) {
            holder.tvPoints.setText(String.valueOf(list.get(position).getCount()));
        } else holder.tvPoints.setText("+" + list.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvType, tvPoints;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.time);
            tvType = itemView.findViewById(R.id.type);
            tvPoints = itemView.findViewById(R.id.points);
        }
    }
}
