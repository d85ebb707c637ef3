package com.obvara.dialog;

import android.app.Activity;
import android.content.Context;

import com.obvara.R;
import com.obvara.base.BaseDialog;
import com.obvara.util.PrivacyPolicyUtil;
import com.obvara.util.SPUtils;

/**
 * Consent to the agreements, whose titles link to their texts. Agreeing stores ISFIRSTMAKESURE so
 * the dialog is not shown again; refusing closes the page that showed it. It cannot be cancelled.
 */
public class PrivacyDialog extends BaseDialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    protected void findViews() {
        PrivacyPolicyUtil.setHomePrivacyPolicy("欢迎使用！在使用我们的产品和服务前，请您仔细阅读并同意", mContext,
                findViewById(R.id.tv_content));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (mContext instanceof Activity) ((Activity) mContext).finish();
        });
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            SPUtils.saveBoolean(SPUtils.ISFIRSTMAKESURE, true);
            dismiss();
        });
    }

    @Override
    protected void setWindowParam() {
        setCancelable(false);
    }
}
