/*
 * Lists recommended goods for a home feed section, binding one GoodsListBean per row into an
 * image, title, subtitle, price and two badges. Tapping the row layout opens GoodsDetailActivity.
 * HomePageAdapter creates it with a section's goods list, which is read by index on each bind and
 * each click.
 */
package com.obvara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.GlideUtil;

import java.util.List;

public class HomePageGoodsAdapter extends RecyclerView.Adapter<HomePageGoodsAdapter.ViewHolder> {
    private Context context;
    private List<GoodsListBean> list;

    public HomePageGoodsAdapter(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_recommend, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty or null pic_url loads the default image resource instead.
        if (TextUtils.isEmpty(list.get(position).getPic_url()))
            GlideUtil.loadImage(context, R.mipmap.icon_default_image, holder.ivPhoto);
        else
            GlideUtil.loadImage(context, list.get(position).getPic_url(), holder.ivPhoto);
        // Null names and subtitles become empty strings, so a recycled row does not keep an
        // earlier item's text.
        holder.tvTitle.setText(list.get(position).getName() == null ? "" : list.get(position).getName());
        holder.tvLabel.setText(list.get(position).getSubtitle() != null ? list.get(position).getSubtitle() : "");
        // The price appears as the currency sign followed by the value of getPrice as it stands,
        // with no formatting.
        holder.tvPrice.setText("￥" + list.get(position).getPrice());
        // The single badge shows only for type 2 and the hot badge only for boom_state 1; all
        // other values hide them.
        holder.tvSingleVenture.setVisibility(2 == list.get(position).getType() ? View.VISIBLE : View.GONE);
        holder.tvHotStyle.setVisibility(1 == list.get(position).getBoom_state() ? View.VISIBLE : View.GONE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen is opened by the item's dataid, with 0L and 0 passed for the
                // other two arguments.
                GoodsDetailActivity.startActivity(context, list.get(position).getDataid(), 0L, 0);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        View line;
        RelativeLayout layout;
        TextView tvTitle;
        TextView tvLabel;
        TextView tvPrice;
        TextView tvSingleVenture;
        TextView tvHotStyle;

        ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            ivPhoto = view.findViewById(R.id.iv_image);
            tvTitle = view.findViewById(R.id.tv_title);
            tvLabel = view.findViewById(R.id.tv_lable);
            tvSingleVenture = view.findViewById(R.id.tv_single);
            tvHotStyle = view.findViewById(R.id.tv_hot);
            tvPrice = view.findViewById(R.id.tv_price);
            line = view.findViewById(R.id.line);
        }
    }
}
