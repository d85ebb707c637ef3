/*
 * Delete confirmation on the shared operation layout with a fixed question text: cancel closes it,
 * while ok closes it and then calls the listener, which performs the removal.
 */
package com.obvara.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * Asks before a goods item is removed from the cart; sure closes it and then calls the listener.
 */
public class DeleteDialog extends BaseDialog {
    private OnSureClickListener onSureClickListener;

    public DeleteDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_operation;
    }

    @Override
    protected void findViews() {
        ((TextView) findViewById(R.id.tv_content)).setText("确定要删除该商品吗？");
        // Cancel closes the dialog and never calls the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Closed before the callback runs; with no listener set, ok only closes.
            dismiss();
            if (onSureClickListener != null) onSureClickListener.onSureClickListener();
        });
    }

    @Override
    protected void setWindowParam() {
        // A touch outside counts as cancel: the listener is not called.
        setCanceledOnTouchOutside(true);
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClickListener();
    }
}
