/*
 * Creates one row from item_mine_order_goods for each element of an untyped list. Binding only
 * toggles the divider: it is hidden on the last row and shown on all others. The image and text
 * views are found in each holder but are not filled here, so rows show what the layout itself
 * defines.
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

public class MineOrderGoodsAdapter extends RecyclerView.Adapter<MineOrderGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Only the list's size is read. Its elements are never accessed in this class.
     */
    private List list;

    public MineOrderGoodsAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(parent.getContext(), R.layout.item_mine_order_goods,null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Visibility is set in both branches because holders are recycled. With 3 items, position
        // 2 hides the line, and if that holder is reused at position 0 the line is shown again.
        if(list.size()-1==position){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list!=null ? list.size() : 0;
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
