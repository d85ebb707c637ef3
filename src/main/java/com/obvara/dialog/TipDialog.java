package com.obvara.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * Short notice shown before the new payment password is entered. A touch outside closes it.
 */
public class TipDialog extends BaseDialog {

    public TipDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_success_tip;
    }

    @Override
    protected void findViews() {
        ((TextView) findViewById(R.id.tv_content)).setText("请设置新的支付密码");
    }

    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);
    }
}
