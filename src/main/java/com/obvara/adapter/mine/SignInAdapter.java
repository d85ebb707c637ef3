/*
 * Draws a calendar of day cells for check-ins. Each cell shows a day number, today's cell is
 * highlighted, and past days are marked as signed in or not. Today's day of month is captured once
 * in the constructor and compared with each cell's date string, so an adapter that lives past
 * midnight keeps the old day. Cells with an empty date are hidden but keep their space.
 */
package com.obvara.adapter.mine;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.bean.DateFlagBean;
import com.obvara.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.ViewHolder> {


    private List<DateFlagBean> list;
    /**
     * Today's day of month, from 1 to 31, in the device's default time zone.
     */
    private int day;

    public SignInAdapter(List<DateFlagBean> list) {
        this.list = list;
        // Formats the current time as yyyy-MM-dd, splits on '-' and parses the third part, so a
        // day field of "07" becomes 7.
        day = Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())).split("\\-")[2]);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_sign_in, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty date hides all three views with INVISIBLE, so the cell keeps its size.
        if (CommonUtils.isEmpty(list.get(position).getDate())) {
            holder.ivBg.setVisibility(View.INVISIBLE);
            holder.tvDate.setVisibility(View.INVISIBLE);
            holder.ivStatus.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
            // Single-digit dates are zero-padded, so "7" is shown as "07". Dates that are not
            // empty must be numeric, because they are parsed below.
            if (list.get(position).getDate().length() == 1) {
                holder.tvDate.setText("0" + list.get(position).getDate());
            } else {
                holder.tvDate.setText(list.get(position).getDate());
            }


            // Today's cell shows the background with white text, and other cells hide it and use
            // grey. Both cases are set every time because holders are recycled.
            if (day == Integer.parseInt(list.get(position).getDate())) {
                holder.ivBg.setVisibility(View.VISIBLE);
                holder.tvDate.setTextColor(Color.WHITE);
            } else {
                holder.ivBg.setVisibility(View.INVISIBLE);
                holder.tvDate.setTextColor(Color.parseColor("#666666"));
            }

            // The status icon rules are: for days before today it is always visible and shows
            // signed or unchecked according to isCheckIn; for today it appears only once checked
            // in; for later days it is hidden. With day 10, an unchecked cell 9 shows the
            // unchecked icon, and an unchecked cell 10 shows nothing.
            if (Integer.parseInt(list.get(position).getDate()) < day) {
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    if (list.get(position).isCheckIn()) {
                        holder.ivStatus.setImageResource(R.mipmap.icon_already_signed_in);
                    } else {
                        holder.ivStatus.setImageResource(R.mipmap.icon_uncheck);
                    }
            } else if (Integer.parseInt(list.get(position).getDate()) == day) {
                if (list.get(position).isCheckIn()) {
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.ivStatus.setImageResource(R.mipmap.icon_already_signed_in);
                } else {
                    holder.ivStatus.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ivStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBg, ivStatus;
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.bg);
            tvDate = itemView.findViewById(R.id.date);
            ivStatus = itemView.findViewById(R.id.status);
        }
    }
}
