/*
 * Lists headline news items from the given list by reference. Each row shows a title, a time
 * string and an optional picture, and tapping the row opens NewsDetailActivity for that item. The
 * caller changes the list and notifies the adapter, and getItemCount treats a null list as empty.
 */
package com.obvara.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.news.NewsDetailActivity;
import com.obvara.bean.news.FrontPageHeadlinesListBean;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;

import java.util.List;

public class FrontPageHeadlinesAdapter extends RecyclerView.Adapter<FrontPageHeadlinesAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and never copied, so changes the caller makes show up after the next
     * notify call.
     */
    private List<FrontPageHeadlinesListBean> list;

    public FrontPageHeadlinesAdapter(Context context, List<FrontPageHeadlinesListBean> list) {
        this.context = context;
        this.list = list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvTitle;
        TextView tvTime;
        ImageView imageView;
        View line;

        ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            tvTitle = view.findViewById(R.id.title);
            tvTime = view.findViewById(R.id.time);
            imageView = view.findViewById(R.id.image);
            line = view.findViewById(R.id.line);

        }
    }

    @Override
    public FrontPageHeadlinesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_front_page_headlines, null);
        return new FrontPageHeadlinesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Setting an empty string explicitly clears text left over from a recycled row when the
        // title is null or empty.
        if (CommonUtils.isEmpty(list.get(position).getTitle())){
            holder.tvTitle.setText("");
        }else {
            holder.tvTitle.setText(list.get(position).getTitle());
        }

        if (CommonUtils.isEmpty(list.get(position).getTimestr())){
            holder.tvTime.setText("");
        }else {
            holder.tvTime.setText(list.get(position).getTimestr());
        }

        // Clearing the bitmap when there is no URL stops a recycled row from showing another
        // item's picture.
        if (CommonUtils.isEmpty(list.get(position).getPicurl())){
            holder.imageView.setImageBitmap(null);
        }else {
            GlideUtil.loadImage(context,list.get(position).getPicurl(),holder.imageView);
        }

        // The listener is on the row layout, so a tap anywhere on the row opens the detail screen.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // With SINGLE_TOP, an existing NewsDetailActivity at the top of the task receives
                // the intent instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(context, NewsDetailActivity.class);
                // The flag is false here, while HelpCenterAdapter sends true to the same activity
                // for its entries.
                intent.putExtra("flag",false);
                // The position is the bind-time index captured by the listener, used to look up
                // the item's dataid.
                intent.putExtra("id",list.get(position).getDataid());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }
}
