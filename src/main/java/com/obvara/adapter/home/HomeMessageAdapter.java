/*
 * Binds one message per row with its title, content and time, greying all three texts once the
 * message is read.
 */
package com.obvara.adapter.home;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.MessageBean;
import com.obvara.util.TextUtil;

import java.util.List;

public class HomeMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public HomeMessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Time is cut to its first 16 characters, so a 19-character timestamp loses its last 3 and
        // shorter strings are shown whole. readState 1 turns all three texts gray; any other value
        // uses fixed ARGB colors.
        helper.setText(R.id.tv_title, TextUtil.nullToStr(item.getTitle()))
                .setText(R.id.tv_content, TextUtil.nullToStr(item.getContent()))
                .setText(R.id.tvTime, TextUtils.isEmpty(item.getTime()) ? "" : item.getTime().substring(0, Math.min(16, item.getTime().length())))
                .setTextColor(R.id.tv_title, item.getReadState() == 1 ? Color.GRAY : 0xff333333)
                .setTextColor(R.id.tv_content, item.getReadState() == 1 ? Color.GRAY : 0xff999999)
                .setTextColor(R.id.tvTime, item.getReadState() == 1 ? Color.GRAY : 0xff999999)
        ;
    }
}
