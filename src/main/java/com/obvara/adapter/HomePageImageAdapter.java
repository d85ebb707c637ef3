/*
 * Shows a section's banner images as a list of cards, one per BannerListBean. Tapping a card hands
 * the whole bean to CommonUtils.startBannerAction, which decides where the tap leads.
 * HomePageAdapter builds it with an entry's goodsBanner list.
 */
package com.obvara.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvara.R;
import com.obvara.bean.BannerListBean;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;

import java.util.List;

public class HomePageImageAdapter extends RecyclerView.Adapter<HomePageImageAdapter.ViewHolder> {

    private Context context;
    private List<BannerListBean> list;

    public HomePageImageAdapter(Context context, List<BannerListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_page_image, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty or null pic_url loads the default image resource instead.
        if (TextUtils.isEmpty(list.get(position).getPic_url())) {
            GlideUtil.loadImage(context, R.mipmap.icon_default_image, holder.photo);
        } else {
            GlideUtil.loadImage(context, list.get(position).getPic_url(), holder.photo);
        }
        // The click captures the position from bind time, so the bean passed is whichever one sits
        // at that index when the card is tapped.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.startBannerAction(context, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads it.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        CardView cardView;
        ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card);
            photo = view.findViewById(R.id.photo);
        }
    }
}
