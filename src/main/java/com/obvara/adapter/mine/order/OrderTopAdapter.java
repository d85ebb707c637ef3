/*
 * Shows one tab per CommonBean in a top selector row. The bean's check flag decides whether the
 * tab shows its underline and which text color it uses. Whoever owns the list sets the flags and
 * refreshes the rows, and this adapter only reads them.
 */
package com.obvara.adapter.mine.order;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.CommonBean;

import java.util.List;

public class OrderTopAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public OrderTopAdapter(int layoutResId, List<CommonBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, CommonBean select) {
        TextView textView = holder.getView(R.id.tv_name);
        View line = holder.getView(R.id.line);
        // A null name is shown as an empty string, so the row never shows text left over from the
        // previous item.
        textView.setText(select.getName() == null ? "" : select.getName());


        // Both branches set the line visibility and the text color, so a recycled row never keeps
        // the previous item's selected look.
        if (select.isCheck()) {
            line.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#77c110"));
        }else {
            line.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#666666"));

        }
    }

}
