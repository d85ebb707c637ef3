/*
 * Shows a dimmed dialog with a spinning circle, a one-minute elapsed-time label and a title naming
 * a store count that falls as the minute passes. findViews wires the views and builds the store
 * count and the timer once. onStart starts the spin and the timer each time the dialog is shown,
 * and dismiss stops both before closing. When the countdown ends, the dialog closes itself, and
 * neither a tap outside nor the close icon is needed.
 */
package com.obvara.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

import java.util.Random;

public class ShopAcceptDialog extends BaseDialog {
    private TextView mTvTitle;
    private TextView mTvTime;
    private ImageView mIvClose, mIvCircle;
    private int numer;
    private CountDownTimer mTimer;

    public ShopAcceptDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shop_accept;
    }

    @Override
    protected void findViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mIvClose = findViewById(R.id.iv_close);
        mIvCircle = findViewById(R.id.iv_circle);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A value from 1 to 50 inclusive, picked once in findViews, so a reshown dialog counts
        // down from the same number.
        numer = new Random().nextInt(50) + 1;
        // Runs 60 s, ticking every second; started on each show and cancelled on dismiss.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // elapsed seconds of the countdown
                long second = (60 * 1000 - millisUntilFinished) / 1000;

                // The tick value runs from 0 to 59, so the label is always "00:" plus two digits,
                // e.g. 7 gives "00:07" and 12 gives "00:12".
                mTvTime.setText("00:" + (second > 9 ? second : "0" + second));

                // Integer maths multiplies before dividing to keep precision, e.g. numer 30 at
                // second 20 gives 30*40/60 = 20. At second 0 the full numer is shown.
                mTvTitle.setText("您好！我们已为您自动匹配到接单范围内最优质的" + numer * (60 - second) / 60 + "家服务门店，请耐心等待~");


            }

            @Override
            public void onFinish() {
                // Any exception thrown while closing at the end of the countdown is ignored.
                try {
                    dismiss();
                } catch (Exception e) {
                }
            }
        };

    }

    @Override
    protected void onStart() {
        super.onStart();
        // dismiss() stops both, so a reused dialog starts them again when shown.
        startAnim();
        mTimer.start();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void dismiss() {
        // The null checks let dismiss run even if the timer or circle view were never assigned.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mIvCircle != null) {
            mIvCircle.clearAnimation();
        }
        super.dismiss();
    }

    /**
     * Text set here is only kept until the next timer tick, which rewrites the title every second.
     */
    public void setmTvTitle(String title) {
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    @Override
    protected void setWindowParam() {
        // A tap outside does not close this dialog. The close icon, the back key and the end of
        // the countdown still do.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * 旋转动画
     */
    private void startAnim() {
        if (mIvCircle != null) {
            // One full turn per second about the image's own centre, at an even speed. It repeats
            // until dismiss clears it.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            mIvCircle.startAnimation(rotateAnimation);
        }
    }
}
