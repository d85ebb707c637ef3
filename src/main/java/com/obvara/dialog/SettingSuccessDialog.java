/*
 * Notice that a setting was saved, shown on the tip layout with a fixed text; it has no buttons,
 * so touching outside is the only way to close it shown here.
 */
package com.obvara.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * Short notice that a setting was saved. A touch outside closes it.
 */
public class SettingSuccessDialog extends BaseDialog {

    public SettingSuccessDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        // Same layout as the other tip notices; only the text differs.
        return R.layout.dialog_success_tip;
    }

    @Override
    protected void findViews() {
        ((TextView) findViewById(R.id.tv_content)).setText("设置成功");
    }

    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);
    }
}
