/*
 * Confirm dialog whose title, text and ok label are set by the caller. Unlike the other confirm
 * dialogs, ok does not close it while a listener is set, so the listener must call dismiss itself,
 * for example once a request has succeeded.
 */
package com.obvara.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * Confirm dialog with a title, a text and an ok label; the listener decides when to close it.
 */
public class OrderOperationDialog extends BaseDialog {
    /**
     * All three views are assigned in findViews, so the text setters work only after it has run.
     */
    private TextView tvTitle, tvContent, tvOk;
    private OnSureClickListener onSureClickListener;

    public OrderOperationDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_operation;
    }

    @Override
    protected void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvOk = findViewById(R.id.tv_ok);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            // With a listener the dialog stays open until the listener dismisses it; without one,
            // ok only closes it.
            if (onSureClickListener != null) onSureClickListener.onSureClickListener();
            else dismiss();
        });
    }

    @Override
    protected void setWindowParam() {
        // A touch outside closes it and never calls the listener.
        setCanceledOnTouchOutside(true);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    public void setTvOk(String ok) {
        tvOk.setText(ok);
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClickListener();
    }
}
