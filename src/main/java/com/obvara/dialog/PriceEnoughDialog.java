/*
 * Shows a small dimmed dialog whose single title text is set by the host and which closes on an
 * outside touch.
 */
package com.obvara.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

public class PriceEnoughDialog extends BaseDialog {
    private TextView mTvTitle;

    public PriceEnoughDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_price_enougn;
    }

    @Override
    protected void findViews() {
        mTvTitle = findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        // Null shows an empty title. findViews must have bound mTvTitle first.
        mTvTitle.setText(title == null ? "" : title);
    }
    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);
    }
}
