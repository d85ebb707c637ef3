/*
 * Shows the dialog_goods_title_copy layout as a BaseDialog in the dim_dialog style, closable by
 * touching outside, with no views or listeners wired here.
 */
package com.obvara.dialog;

import android.content.Context;

import com.obvara.R;
import com.obvara.base.BaseDialog;

public class GoodsTitleCopyDialog extends BaseDialog {

    public GoodsTitleCopyDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_goods_title_copy;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);

    }
}
