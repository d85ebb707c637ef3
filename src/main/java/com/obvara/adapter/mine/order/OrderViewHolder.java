/*
 * Row holder that keeps a CountDownTimer next to its views, so the adapter that binds a reused row
 * can reach the timer tied to it.
 */
package com.obvara.adapter.mine.order;

import android.os.CountDownTimer;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class OrderViewHolder extends BaseViewHolder {
    /**
     * Stays null until setCountDownTimer is called, and is replaced on each later call.
     */
    private CountDownTimer countDownTimer;// 倒计时器
    public OrderViewHolder(View view) {
        super(view);
    }
    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }
    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }
}
