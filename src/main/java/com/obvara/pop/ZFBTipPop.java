/*
 * Centered popup on the dialog_operation layout whose message and confirm texts are set in code;
 * cancel only closes it.
 */
package com.obvara.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Tells that no Alipay account is bound yet; "去绑定" closes it and calls callBack.Go().
 */
public class ZFBTipPop extends BasePopupWindow {
    /**
     * Public and optional; when it is null, the confirm button only closes the popup.
     */
    public CallBack callBack;

    public ZFBTipPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_content)).setText("您还未绑定支付宝账号，请先绑定后再提现");
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText("去绑定");
        tvOk.setOnClickListener(v -> {
            // Closes before calling back, so the callback runs with the dismissal already
            // requested.
            dismiss();
            if (callBack != null) callBack.Go();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_operation);
    }

    public interface CallBack {
        void Go();
    }
}
