/*
 * Binds a list of dates into calendar day cells and lets the user pick a range by tapping up to
 * two endpoints. Each tap changes firstDateBean and lastDateBean and then calls
 * notifyDataSetChanged, so every bound cell recomputes its state from those two fields in
 * onBindViewHolder. Either endpoint may be the earlier date, so binding checks their order to
 * decide which one is drawn as the start. Callers fill the cells with setData and read the chosen
 * range through the two getters.
 */
package com.obvara.widget.dateareapicker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvara.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 日历
 * </p>
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    /**
     * Adapter-owned list; setData replaces its contents rather than the reference.
     */
    private List<DateBean> list = new ArrayList<>();
    private DateBean firstDateBean ;
    private DateBean lastDateBean;
    @NonNull
    @Override
    public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_date_picker, viewGroup, false);
        return new CalendarViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder calendarViewHolder, final int position) {
        final DateBean date = list.get(position);
        // Pads the day number to two digits, for example 7 becomes 07.
        String month = (date.getDay() < 10 ? "0" + date.getDay() : date.getDay() + "");
        calendarViewHolder.dateItem.setDay(month);

        // Default state from isAlive; it stays when nothing is selected, because binding returns
        // early below.
        calendarViewHolder.dateItem.setState(date.isAlive() ? 3 : 4);
        // A new listener is set on every bind, so it captures the date at this position.
        calendarViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dates after today are rejected before any selection change.
                if (date.isLatterThanToday()) {
                    Toast.makeText(calendarViewHolder.itemView.getContext()
                            , "选择的时间不能超过今天", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Tapping the first endpoint again removes it and promotes the second endpoint, if
                // any, to first.
                if (date.equals(firstDateBean) ) {
                    //已被选中为第一时间，将第一时间切换为第二时间，第二时间切换为空
                    firstDateBean = lastDateBean;
                    lastDateBean = null;
                    notifyDataSetChanged();
                }else if(date.equals(lastDateBean) ){
                    //已被选中为第二时间，将第二时间切换为空
                    lastDateBean = null;
                    notifyDataSetChanged();
                }else{
                    //没有被选中为第一选中时间
                    //判断第一选中时间是否为空
                    if(firstDateBean  == null){
                        //为空时，设置第一选中时间
                        firstDateBean  = date;
                        notifyDataSetChanged();
                    }else{
                        //不为空时，判断设置了选中时间，在设置为第二时间时，第一时间和第二时间间隔是否超过上限
                        long day = (Math.abs(date.getStamp() - firstDateBean.getStamp()) / 1000);
                        // 2505600 is 29 × 86400, the seconds in 29 days; the stamp difference is
                        // divided by 1000 before the comparison, and a longer span leaves the
                        // second endpoint unchanged.
                        if(day > 2505600L){
                            Toast.makeText(calendarViewHolder.itemView.getContext()
                                    , "最多只能查看30天的记录", Toast.LENGTH_SHORT).show();
                        }else {
                            // If a second endpoint already exists, tapping another date replaces
                            // it.
                            lastDateBean = date;
                            notifyDataSetChanged();
                        }
                    }
                }

            }
        });
        if(firstDateBean == null){
            return;
        }
        // When firstDateBean.latterThan(lastDateBean) holds, the roles swap: lastDateBean gets
        // state 0, firstDateBean gets state 1, and dates between them get state 2.
        if(firstDateBean.latterThan(lastDateBean)){
            if (date.equals(lastDateBean)){
                //开始的时间
                calendarViewHolder.dateItem.setState(0);
            }else if (date.equals(firstDateBean)){
                //结束时间
                calendarViewHolder.dateItem.setState(1);
            }else if (date.latterThan(lastDateBean)
                    && date.beforeThan(firstDateBean)){
                //第一时间和第二时间中间
                calendarViewHolder.dateItem.setState(2);
            }else{
                calendarViewHolder.dateItem.setState(date.isAlive() ? 3 : 4);
            }
        }else{
            if (date.equals(firstDateBean)){
                if(lastDateBean != null){
                    calendarViewHolder.dateItem.setState(0);
                }else {
                    // State 5 marks a lone selection with no second endpoint.
                    calendarViewHolder.dateItem.setState(5);
                }
            }else if (date.equals(lastDateBean)){
                calendarViewHolder.dateItem.setState(1);
            }else if (date.latterThan(firstDateBean)
                    && date.beforeThan(lastDateBean)){
                calendarViewHolder.dateItem.setState(2);
            }else{
                calendarViewHolder.dateItem.setState(date.isAlive() ? 3 : 4);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class CalendarViewHolder extends RecyclerView.ViewHolder {
        DateItemView dateItem;


        CalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            dateItem = itemView.findViewById(R.id.itemView);

        }

    }

    public void setData(List<DateBean> list) {
        // A null list is ignored and the current data stays.
        if(list == null){
            return;
        }
        // The selected endpoints are not reset when new data arrives.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public DateBean getFirstDateBean() {
        return firstDateBean;
    }
    public DateBean getLastDateBean() {
        return lastDateBean;
    }
}
