/*
 * Shows a piece of explanatory text in a dimmed dialog that closes from its cancel icon or from a
 * tap outside. Callers supply the text through setTvContent.
 */
package com.obvara.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * Description:购物车中的说明文字的弹框
 */
public class ShoppingCarPriceInfoDialog extends BaseDialog {
    ImageView ivCancle;
    TextView tvContent;
    public ShoppingCarPriceInfoDialog(Context context) {
        super(context, R.style.dim_dialog);
    }
    protected int getLayoutId() {
        return R.layout.dialog_car_price_info;
    }

    @Override
    protected void findViews() {
        ivCancle = findViewById(R.id.iv_cancle);
        tvContent = findViewById(R.id.tv_content);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * tvContent is assigned in findViews, so this must run after that. Null or empty content
     * leaves the text already shown.
     */
    public void setTvContent(String content){
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }
    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);
    }
}
