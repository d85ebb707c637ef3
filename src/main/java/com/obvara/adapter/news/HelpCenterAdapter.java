/*
 * Lists help-center entries from the given list by reference, showing only a title for each.
 * Tapping the title opens NewsDetailActivity with that entry's dataid and a true flag, the
 * opposite of the flag the headline list sends. A null list gives zero rows.
 */
package com.obvara.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.news.NewsDetailActivity;
import com.obvara.bean.news.HelpCenterListBean;
import com.obvara.util.CommonUtils;

import java.util.List;

public class HelpCenterAdapter extends RecyclerView.Adapter<HelpCenterAdapter.ViewHolder> {

    private Context context;
    private List<HelpCenterListBean> list;

    public HelpCenterAdapter(Context context, List<HelpCenterListBean> list) {
        this.context = context;
        this.list = list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View line;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            line = view.findViewById(R.id.line);

        }
    }

    @Override
    public HelpCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_help_center, null);
        return new HelpCenterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null or empty title is set to an empty string, so a recycled row drops the previous
        // entry's text.
        if (CommonUtils.isEmpty(list.get(position).getTitle())){
            holder.tvTitle.setText("");
        }else {
            holder.tvTitle.setText(list.get(position).getTitle());
        }


        // Only the title view takes clicks here, not the whole row.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Unlike the headline list, no SINGLE_TOP flag is set, so each tap starts the
                // activity with default launch behavior.
                intent.setClass(context, NewsDetailActivity.class);
                // true marks the request as a help-center entry, and the headline list passes
                // false for the same extra.
                intent.putExtra("flag",true);
                intent.putExtra("id",list.get(position).getDataid());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }
}
