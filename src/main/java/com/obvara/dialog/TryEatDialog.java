/*
 * Shows a full-width dialog pinned to the bottom that offers two options: join, reported as 1, or
 * not join, reported as 2. The choice goes to OnOkClickListener after the dialog has closed.
 * showCheck shows the dialog and marks the current choice by swapping the checked and normal icons
 * between the two rows. The close icon or a tap outside closes the dialog without notifying the
 * listener.
 */
package com.obvara.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * Description:鉴品试吃的弹框
 */

public class TryEatDialog extends BaseDialog {
    private OnOkClickListener onOkClickListener;
    private LinearLayout llJoin;
    private LinearLayout llNoJoin;
    private ImageView ivJoin;
    private ImageView ivNoJoin;
    private ImageView ivCancle;

    public TryEatDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_try_eat;
    }

    @Override
    protected void findViews() {
        ivCancle = findViewById(R.id.iv_cancle);
        ivJoin = findViewById(R.id.iv_join);
        ivNoJoin = findViewById(R.id.iv_no_join);
        llJoin = findViewById(R.id.ll_join);
        llNoJoin = findViewById(R.id.ll_no_join);
        llJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed. Code 1 means the join row.
                dismiss();
                if (onOkClickListener != null) {
                    onOkClickListener.onClick(1);
                }
            }
        });
        llNoJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 means the not-join row, and the order of steps matches the join row.
                dismiss();
                if (onOkClickListener != null) {
                    onOkClickListener.onClick(2);
                }
            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void showCheck(int isJoin){
        show();
        // Exactly one row gets the check icon. Any value other than 1 or 2, e.g. 0, leaves both
        // icons as the layout or the last call left them.
        if (isJoin == 1){
            ivJoin.setImageResource(R.mipmap.icon_car_selector_check);
            ivNoJoin.setImageResource(R.mipmap.icon_car_select_normal);
        }else if ( 2 ==isJoin){
            ivNoJoin.setImageResource(R.mipmap.icon_car_selector_check);
            ivJoin.setImageResource(R.mipmap.icon_car_select_normal);
        }

    }

    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);
        // Full screen width, height wrapping the content, anchored to the bottom edge.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0);
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * isJoin is 1 when the join row is tapped and 2 when the not-join row is tapped.
     */
    public interface OnOkClickListener {
        void onClick(int isJoin);
    }
}
