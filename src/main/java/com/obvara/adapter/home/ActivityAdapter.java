/*
 * Binds one activity entry per list row: a circular picture, an optional tag badge, the title, up
 * to three label chips taken from a comma-separated sub_tag, and a deadline line. convert runs
 * each time a row is bound, and each optional part has its visibility set in every branch, so
 * state left on a recycled row is overwritten.
 */
package com.obvara.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.ActivityBean;
import com.obvara.util.GlideUtil;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public ActivityAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTag = helper.getView(R.id.tv_tag);
        LinearLayout llLable = helper.getView(R.id.ll_lable);
        TextView tvMessage1 = helper.getView(R.id.tv_message1);
        TextView tvMessage2 = helper.getView(R.id.tv_message2);
        TextView tvMessage3 = helper.getView(R.id.tv_message3);

        // A null or empty pic_url falls back to the bundled default image, which is still cropped
        // to a circle.
        if (!TextUtils.isEmpty(item.getPic_url())) {
            GlideUtil.loadCircleImage(mContext, item.getPic_url(), ivImage);
        } else {
            GlideUtil.loadCircleImage(mContext, R.mipmap.icon_default_image, ivImage);
        }

        if (!TextUtils.isEmpty(item.getTags())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getTags());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        tvTitle.setText(null == item.getTitle() ? "" : item.getTitle());

        // sub_tag "a,b" gives two chips; String.split drops trailing empty parts, so "a,," gives
        // one chip and ",," gives a zero-length array, which hides the whole label row.
        if (!TextUtils.isEmpty(item.getSub_tag())) {
            String[] split  = null;
            try {
                split = item.getSub_tag().split(",");
            } catch (Exception o_O) {
            }
            if (split != null && split.length > 0) {
                llLable.setVisibility(View.VISIBLE);
                if (split.length == 1) {
                    tvMessage1.setVisibility(View.VISIBLE);
                    // Unused chips are INVISIBLE rather than GONE, so they keep their space and
                    // the filled chips stay in the same place.
                    tvMessage2.setVisibility(View.INVISIBLE);
                    tvMessage3.setVisibility(View.INVISIBLE);

                    tvMessage1.setText(null==split[0]?"":split[0]);
                } else if (2 == split.length) {
                    tvMessage1.setVisibility(View.VISIBLE);
                    tvMessage2.setVisibility(View.VISIBLE);
                    tvMessage3.setVisibility(View.INVISIBLE);

                    tvMessage1.setText(null==split[0]?"":split[0]);
                    tvMessage2.setText(null==split[1]?"":split[1]);
                } else {
                    tvMessage1.setVisibility(View.VISIBLE);
                    tvMessage2.setVisibility(View.VISIBLE);
                    tvMessage3.setVisibility(View.VISIBLE);

                    tvMessage1.setText(null==split[0]?"":split[0]);
                    tvMessage2.setText(null==split[1]?"":split[1]);
                    tvMessage3.setText(null==split[2]?"":split[2]);
                }
            } else {
                llLable.setVisibility(View.GONE);
            }
        } else {
            llLable.setVisibility(View.GONE);
        }

        // A null limit_time_str leaves only the fixed label prefix on screen.
        tvTime.setText("截止时间: " + (null == item.getLimit_time_str() ? "" : item.getLimit_time_str()));
    }
}
