/*
 * Shows a horizontal strip of time slots with an hour-minute-second countdown above it. setTime
 * picks the slot nearest the current hour, marks it selected, hands the list to the adapter and
 * tells the listener. Binding the selected item for the first time, or tapping a slot, submits a
 * countdown task to a single-thread executor; a tap cancels the previous task first. The countdown
 * targets the slot's start time for slots in state -2 and 23:59:59 today otherwise. Each tick
 * posts the digits to the main thread, and reaching the target posts a HomeEvent on EventBus.
 * After shutdownNow, taps no longer start countdowns.
 */
package com.obvara.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.bean.home.SpikeInTime;
import com.obvara.event.HomeEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

public class SpikeInTimeView extends LinearLayout {

    public SpikeInTimeView(Context context) {
        this(context, null);
    }

    public SpikeInTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpikeInTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private TextView tvDes, tvHour, tvMinute, tvSecond;
    private ImageView ivTimeLine;
    private RecyclerView rvTimeLine;
    private BaseQuickAdapter<SpikeInTime, BaseViewHolder> adapter;
    /**
     * Runs one countdown at a time, so a newly submitted task waits until the current one is
     * cancelled or ends.
     */
    private ExecutorService singleThreadExecutor ;
    /**
     * The Future of the most recently submitted countdown, kept so that a tap can cancel it.
     */
    private Future<?> countdown;
    /**
     * Written by the worker thread and read by the runnable it posts to the main thread.
     */
    private String hour, minute, second;
    /**
     * Shared by the worker thread and the main thread; sTime is the moving "now" and eTime is the
     * target instant, both in epoch milliseconds.
     */
    private volatile long sTime, eTime, surplusMinute, surplusSecond;
    /**
     * Interrupts the running countdown, which then returns from its sleep, and makes the executor
     * reject later tasks.
     */
    public void shutdownNow(){
        if(singleThreadExecutor != null){
            singleThreadExecutor.shutdownNow();
        }
    }
    private void init(Context context) {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_spike_in_time, this);

        tvDes = findViewById(R.id.tvDes);
        tvHour = findViewById(R.id.tvHour);
        tvMinute = findViewById(R.id.tvMinute);
        tvSecond = findViewById(R.id.tvSecond);
        ivTimeLine = findViewById(R.id.ivTimeLine);
        rvTimeLine = findViewById(R.id.rvTimeLine);

        adapter = new BaseQuickAdapter<SpikeInTime, BaseViewHolder>(R.layout.item_spike_in_time) {
            @Override
            protected void convert(BaseViewHolder helper, SpikeInTime item) {

                String time = "00:00";
                try {
                    // Assumes the yyyy-MM-dd HH:mm:ss pattern, so characters 10 to 15 are the
                    // space plus HH:mm, giving " 10:00" for 10:00:00. A shorter or null time keeps
                    // "00:00".
                    time = "" + item.getTime().substring(10, 16);
                } catch (Exception e) {
                }
                time += "\n";
                // The second line is the status label for states -2, 0 and -1; any other state
                // gets no label.
                if (item.getState() == -2) {
                    time += "未开始";
                } else if (item.getState() == 0) {
                    time += "已开抢";
                } else if (item.getState() == -1) {
                    time += "已结束";
                }
                TextView tvTime = helper.getView(R.id.tvTime);
                ViewGroup.LayoutParams layoutParams = tvTime.getLayoutParams();
                // Five slots fill the screen width; more slots scroll horizontally.
                layoutParams.width = ScreenUtils.getScreenWidth() / 5;
                tvTime.setLayoutParams(layoutParams);
                tvTime.setText(time);
                if (item.isSelected()) {
                    tvTime.setTextColor(0xffff4646);
                    tvTime.setBackgroundColor(0xffffffff);
                    // The selected item also sets the shared header text, so every rebind of it
                    // refreshes the description.
                    tvDes.setText(item.getState() == -2 ? "距开始倒计时" : "距结束");
                    // notifyDataSetChanged rebinds the selected item again and again, so isFirst
                    // limits this to one countdown until clear() resets it.
                    if(isFirst){
                        // For not-started slots the target is the HH:mm:ss part of the slot time;
                        // for any other state it is the end of today.
                        handlerEndTime(item.getState() == -2 ? item.getTime().split(" ")[1] : "23:59:59");
                        isFirst = false;
                    }
                } else {
                    tvTime.setTextColor(0xffffffff);
                    tvTime.setBackgroundColor(0x0);
                }

                helper.addOnClickListener(R.id.tvTime);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SpikeInTime> data = SpikeInTimeView.this.adapter.getData();
                // Afterwards exactly the tapped slot is selected.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(position == i);
                }
                // Cancels the running countdown task, if any, and starts one for the selected slot.
                String endTime = data.get(position).getState() == -2 ? data.get(position).getTime().split(" ")[1] : "23:59:59";
                // cancel(true) interrupts the sleeping worker, which frees the single thread for
                // the new task.
                if (countdown != null) {
                    countdown.cancel(true);
                }
                if (!singleThreadExecutor.isShutdown()) {
                    handlerEndTime(endTime);
                }
                // The listener is called without a null check, so it must be set before the first
                // tap.
                listener.onTimeSelectChange(position, data.get(position));
                SpikeInTimeView.this.adapter.notifyDataSetChanged();
            }
        });
        rvTimeLine.setAdapter(adapter);
        rvTimeLine.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private int lastSelectedIndex = 0;
    private boolean isFirst = true;
    /**
     * isFirst is reset so that the next list bound starts a fresh countdown.
     */
    public void clear() {
        if (adapter != null) {
            isFirst = true;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * SimpleDateFormat is not thread-safe; format is used only inside synchronized initSETime, so
     * calls from the main thread and the worker do not overlap.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat hourMFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH");

    /**
     * Any parse failure or an empty list (times.get(0) then throws) goes to the catch, and the
     * list is still shown with whatever selection flags the items already carry.
     */
    public void setTime(List<SpikeInTime> times) {
        try {
            //当前时间
            int sysHour = Integer.parseInt(hourFormat.format(new Date()));
            //保存所有整点数
            List<Integer> hourList = new ArrayList<>();
            for (int i = 0; i < times.size(); i++) {
                String hourStr = times.get(i).getTime().split(" ")[1].split(":")[0];
                hourList.add(Integer.parseInt(hourStr));
            }
            //查找最接近的整点数坐标
            int selectedIndex = 0;
            // Scans down to index 1 only. An exact hour match selects i, and the scan goes on, so
            // the lowest matching index wins. Otherwise, when the current hour lies between
            // hour[i-1] and hour[i], it selects i-1 if i-1 > 0. With hours [8,10,12,14] at 11: i=2
            // selects 1. At 9, nothing is selected and index 0 stays.
            for (int i = hourList.size() - 1; i > 0; i--) {
                if (sysHour == hourList.get(i)) {
                    selectedIndex = i;
                    continue;
                }
                if (sysHour < hourList.get(i)) {
                    int nextIndex = i - 1;
                    if (nextIndex > 0 && sysHour > hourList.get(nextIndex)) {
                        selectedIndex = nextIndex;
                    }
                }

            }
            //当前时间大于所有数据时,选中最后一个开始时间

            if (selectedIndex == 0 && hourList.size() > 0 && sysHour > hourList.get(hourList.size() - 1)) {
                // Example: hours [8,10,12,14] at 15 finds no match in the loop, so index 3 is
                // chosen here.
                selectedIndex = hourList.size() - 1;
            }

            for (int i = 0; i < times.size(); i++) {
                times.get(i).setSelected(i == selectedIndex);
            }
            adapter.setNewData(times);
            rvTimeLine.scrollToPosition(selectedIndex);
            listener.onTimeSelectChange(selectedIndex, times.get(selectedIndex));
        } catch (Exception e) {
            e.printStackTrace();
            adapter.setNewData(times);
        }
    }

    /**
     * Sets sTime to now and eTime to today's date joined with the given HH:mm:ss, so "23:59:59"
     * gives the end of today. If parsing fails, eTime keeps its previous value.
     */
    private synchronized void initSETime(String time) {
        Date today = new Date();
        sTime = today.getTime();
        String[] split = format.format(today).split(" ");
        try {
            eTime = format.parse(split[0] + " " + time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void handlerEndTime(String endTime) {
        // A countdown already running reads the same fields, so it follows the new target at once.
        initSETime(endTime);
        // Stored so that a tap can cancel this task.
        countdown = singleThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    // Recomputed when the task actually starts, so time spent waiting in the queue
                    // is not counted.
                    initSETime(endTime);
                    // A target already in the past ends the task at once, without a HomeEvent.
                    if (sTime > eTime) {
                        return;
                    }
                    // sTime advances by exactly 1000 per tick instead of rereading the clock. With
                    // a residue of 3,725,000 ms: hour "1", surplusMinute 125,000, minute "2",
                    // surplusSecond 5,000, second "5", shown as 01:02:05.
                    while (sTime <= eTime) {
                        long residue = eTime - sTime;
                        hour = String.valueOf(residue / 1000 / 60 / 60);
                        surplusMinute = residue - (Integer.parseInt(hour) * 1000 * 60 * 60);
                        minute = String.valueOf(surplusMinute / 1000 / 60);
                        surplusSecond = surplusMinute - (Integer.parseInt(minute) * 1000 * 60);
                        second = String.valueOf(surplusSecond / 1000);
                        // 使用post方法将数据放到主线程中执行
                        post(new Runnable() {
                            @Override
                            public void run() {

                                // Pads single digits with a leading zero; hours can reach 23 at
                                // most for a same-day target.
                                setEndHour(hour.length() < 2 ? "0" + hour : hour);
                                setEndMinute(minute.length() < 2 ? "0" + minute : minute);
                                setEndSecond(second.length() < 2 ? "0" + second : second);
                            }
                        });
                        sTime = sTime + 1000;
                        try {
                            // An interrupt from cancel(true) or shutdownNow ends the task here, so
                            // no HomeEvent is posted.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }

                    }
                    // Reached only after the loop counts past the target.
                    EventBus.getDefault().post(new HomeEvent());
                }catch (Exception e){

                }

            }
        });

    }

    public void setEndHour(String hour) {
        tvHour.setText(hour);
    }

    public void setEndMinute(String minute) {
        tvMinute.setText(minute);
    }

    public void setEndSecond(String second) {
        tvSecond.setText(second);
    }

    /**
     * Returns the digits currently displayed, which the worker updates through posted runnables.
     */
    public String getEndHour() {
        return tvHour.getText().toString();
    }

    public String getEndMinute() {
        return tvMinute.getText().toString();
    }

    public String getEndSecond() {
        return tvSecond.getText().toString();
    }

    public void setTimeLineBg(String imgUrl) {
        GlideApp.with(getContext())
                .asDrawable()
                .load(imgUrl)
                .into(new CustomViewTarget<ImageView, Drawable>(ivTimeLine) {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // A custom target does not start GIF animation itself, so it is started
                        // here after being set.
                        if (resource instanceof GifDrawable) {
                            try {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                getView().setImageDrawable(gifDrawable);
                                gifDrawable.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            getView().setImageDrawable(resource);
                        }
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                    }

                });
    }

    public void setOnTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.listener = listener;
    }

    private OnTimeSelectChangeListener listener;

    public interface OnTimeSelectChangeListener {
        void onTimeSelectChange(int index, SpikeInTime time);
    }
}
