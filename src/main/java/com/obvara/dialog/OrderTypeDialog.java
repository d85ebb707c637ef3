/*
 * Runs a bottom sheet with two order-type choices. Tapping a choice closes the sheet and reports 1
 * or 2 to the OnOkClickListener. The cancel icon, or a touch outside, closes it without any
 * callback.
 */
package com.obvara.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * @description 订单类型
 */
public class OrderTypeDialog extends BaseDialog {

    TextView tvType1, tvType2;

    private OnOkClickListener onOkClickListener;

    public OrderTypeDialog(Context context) {
        super(context, R.style.dim_dialog);

    }


    /**
     * Only delegates to the base show.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_type;
    }

    @Override
    protected void findViews() {
        ImageView ivCancle = findViewById(R.id.iv_cancle);
        tvType1 = findViewById(R.id.tv_type1);
        tvType2 = findViewById(R.id.tv_type2);

        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener is called. With no listener, the tap
                // only closes the sheet.
                dismiss();
                if (onOkClickListener != null) {
                    onOkClickListener.onClick(1);
                }
            }
        });

        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0);
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }



    public void setType1Visibility(boolean visible){
        // GONE also removes the option's space from the layout. Call this only after findViews has
        // bound tvType1.
        this.tvType1.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * id is 1 for the first option and 2 for the second.
     */
    public interface OnOkClickListener {
        void onClick(int id);
    }


}
