/*
 * Shows a bottom-anchored picker of delivery time slots split into two tabs, today and tomorrow,
 * and reports the active tab and the chosen slot string to an OnOkClickListener. The type field
 * tracks the tab: 1 is today, and any other value reads tomorrow. It decides both which list the
 * adapter shows and which list an item tap reads from. Callers load the lists with setTodayData
 * and setTomorrowData, which clear check flags, then open the dialog with showCheck to pick the
 * tab and mark the matching slot. The two tab views swap backgrounds to show which tab is active.
 */
package com.obvara.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.adapter.shoppingcar.DeliverTimeAdapter;
import com.obvara.base.BaseDialog;
import com.obvara.bean.shoppingcar.TimeBean;

import java.util.ArrayList;
import java.util.List;

public class DeliverTimeDialog extends BaseDialog {
    private ImageView ivCancle;
    private TextView tvToday;
    private TextView tvTomorrow;
    private RecyclerView recyclerview;
    private DeliverTimeAdapter adapter;
    private TextView tvDialogTitle;
    private List<TimeBean> todayData = new ArrayList<>();
    private List<TimeBean> tomorrowData = new ArrayList<>();
    private OnOkClickListener onOkClickListener;
    /**
     * Starts at 1 because the adapter is built over the today list, so the today tab is active by
     * default.
     */
    private int type = 1;

    public DeliverTimeDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_deliver_time;
    }

    @Override
    protected void findViews() {
        ivCancle = findViewById(R.id.iv_cancle);
        tvToday = findViewById(R.id.tv_today);
        tvTomorrow = findViewById(R.id.tv_tomorrow);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        recyclerview = findViewById(R.id.recyclerview);

        adapter = new DeliverTimeAdapter(R.layout.item_deliver_time, todayData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (onOkClickListener != null) {
                    // The list read here must be the one the adapter currently shows; the tab
                    // clicks and showCheck keep it in step with type. A type of 3 passed to
                    // showCheck takes this else branch and reads tomorrowData, matching the list
                    // showCheck showed.
                    if (type == 1) {
                        onOkClickListener.onClick(type, todayData.get(position).getTime_str());
                    } else {
                        onOkClickListener.onClick(type, tomorrowData.get(position).getTime_str());
                    }
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);

        // The initial backgrounds match type 1: today is highlighted and tomorrow is dimmed.
        tvToday.setBackgroundResource(R.color.white);
        tvTomorrow.setBackgroundResource(R.color.color_f5f5f5);

        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the already active tab are ignored. Otherwise the handler switches type,
                // swaps the adapter to today's list and flips the two backgrounds.
                if(type != 1){
                    type = 1;
                    adapter.setNewData(todayData);
                    adapter.notifyDataSetChanged();
                    tvToday.setBackgroundResource(R.color.white);
                    tvTomorrow.setBackgroundResource(R.color.color_f5f5f5);
                }
            }
        });

        tvTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the today tab: sets type to 2, shows tomorrow's list and highlights
                // the tomorrow tab.
                if(type != 2){
                    type = 2;
                    adapter.setNewData(tomorrowData);
                    adapter.notifyDataSetChanged();
                    tvTomorrow.setBackgroundResource(R.color.white);
                    tvToday.setBackgroundResource(R.color.color_f5f5f5);
                }
            }
        });

    }

    /**
     * tvDialogTitle is assigned only in findViews, so this must not be called before the views
     * have been found.
     */
    public void setTitle(String title){
        tvDialogTitle.setText(title);
    }

    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);

        //dialog显示在屏幕底部并设置dialog的宽、高
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM, 0);

    }

    /**
     * Replaces the list contents in place rather than the reference, so the adapter and the click
     * handler keep using the same list object. A null argument just empties the list. Every check
     * flag is reset, which clears the mark left by an earlier showCheck.
     */
    public void setTodayData(List<TimeBean> data) {
        this.todayData.clear();
        if (data != null) {
            this.todayData.addAll(data);
        }

        for (TimeBean bean : todayData){
            bean.setCheck(false);
        }
    }

    /**
     * Same in-place refill and flag reset as setTodayData, applied to the tomorrow list.
     */
    public void setTomorrowData(List<TimeBean> data) {
        this.tomorrowData.clear();
        if (data != null) {
            this.tomorrowData.addAll(data);
        }

        for (TimeBean bean : tomorrowData){
            bean.setCheck(false);
        }
    }

    /**
     * Sets type before show() so the tab choice is in place when the dialog appears. If the
     * adapter exists, it highlights the chosen tab and checks every slot whose time string equals
     * timeStr; TextUtils.equals also matches two nulls. Any type other than 1 takes the tomorrow
     * branch, so showCheck(2, s) shows tomorrow's list with slot s marked.
     */
    public void showCheck(int type,String timeStr){
        this.type = type;
        show();
        if(adapter != null){
            if(type == 1){
                tvToday.setBackgroundResource(R.color.white);
                tvTomorrow.setBackgroundResource(R.color.color_f5f5f5);
                for(TimeBean bean : todayData){
                    if(TextUtils.equals(bean.getTime_str(),timeStr)){
                        bean.setCheck(true);
                    }
                }
                adapter.setNewData(todayData);
                adapter.notifyDataSetChanged();
            }else {
                tvTomorrow.setBackgroundResource(R.color.white);
                tvToday.setBackgroundResource(R.color.color_f5f5f5);
                for(TimeBean bean : tomorrowData){
                    if(TextUtils.equals(bean.getTime_str(),timeStr)){
                        bean.setCheck(true);
                    }
                }

                adapter.setNewData(tomorrowData);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public interface OnOkClickListener {
        void onClick(int type,String deliverTime);
    }
}
