/*
 * Binds activity entries in the same way as ActivityAdapter: circular picture, tag badge, title,
 * up to three comma-separated label chips and a deadline line. An integer layout mode held in type
 * also controls the row width and which rows show the divider.
 */
package com.obvara.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.obvara.R;
import com.obvara.bean.home.ActivityBean;
import com.obvara.util.GlideUtil;

import java.util.List;

public class HomeActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public HomeActivityAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
        super(layoutResId, data);
    }

    /**
     * Layout mode, 1 by default; convert reads it on every bind, so rows that are already bound
     * change only when they are bound again.
     */
    private int type = 1;

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTag = helper.getView(R.id.tv_tag);
        LinearLayout llLable = helper.getView(R.id.ll_lable);
        TextView tvMessage1 = helper.getView(R.id.tv_message1);
        TextView tvMessage2 = helper.getView(R.id.tv_message2);
        TextView tvMessage3 = helper.getView(R.id.tv_message3);
        View line = helper.getView(R.id.line);

        // A null or empty pic_url falls back to the default image, still cropped to a circle.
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

        // "a,b" gives two chips; String.split drops trailing empty parts, so ",," gives an empty
        // array and hides the label row.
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
                    // The missing chips are INVISIBLE, not GONE, so they keep their space in the
                    // row.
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

        // A null limit_time_str leaves only the fixed label prefix.
        tvTime.setText("截止时间: " + (null == item.getLimit_time_str() ? "" : item.getLimit_time_str()));

        // rl_item and line are null-checked because the layout used may not contain them.
        if (null != rlItem) {
            if (type == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlItem.getLayoutParams();
                // Mode 1 makes the row the screen width minus 15dp on each side, for example 1080
                // - 45 * 2 = 990 px at density 3; the cast requires rl_item to sit inside a
                // LinearLayout.
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 15) * 2;
                rlItem.setLayoutParams(layoutParams);
            }
        }

        if (null != line) {
            if (type == 1) {
                // Mode 1 shows the divider only below the last row.
                if (helper.getAdapterPosition() == getData().size()-1) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
            } else if (type == 2) {
                // Mode 2 shows it on odd adapter positions (1, 3, 5…), the second of each
                // consecutive pair; any other mode hides it.
                if ((helper.getAdapterPosition()%2) != 0) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
            } else {
                line.setVisibility(View.GONE);
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
