/*
 * Creates one row from item_order_detail_goods for each element of an untyped list. Each holder
 * finds its image, title, calculation, price and divider views. Binding writes nothing to them, so
 * every row shows the layout as inflated.
 */
package com.obvara.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;

import java.util.List;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter<OrderDetailGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Only the list's size is used, and the context is stored but never read in this class.
     */
    private List list;

    public OrderDetailGoodsAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(parent.getContext(), R.layout.item_order_detail_goods,null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list!=null ? list.size() : 0;
    }

    /**
     * Nothing is written to the views here, so each row keeps the content its layout was inflated
     * with.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivGoods;
        TextView tvTitle,tvCalculate,tvPrice;
        View line;
        ViewHolder(View itemView) {
            super(itemView);
            ivGoods=itemView.findViewById(R.id.image);
            tvTitle=itemView.findViewById(R.id.title);
            tvCalculate=itemView.findViewById(R.id.calculate);
            tvPrice=itemView.findViewById(R.id.price);
            line=itemView.findViewById(R.id.line);
        }
    }
}
