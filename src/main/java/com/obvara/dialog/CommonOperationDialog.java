/*
 * Confirm dialog built on the shared operation layout: cancel only closes it, while ok closes it
 * and then notifies the listener. The warning text goes into the content view that findViews looks
 * up.
 */
package com.obvara.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * Confirm dialog with a warning text; sure closes it and then calls the listener.
 */
public class CommonOperationDialog extends BaseDialog {
    /**
     * Assigned only in findViews, so setStrWarnText must not be called before findViews has run,
     * or it dereferences null.
     */
    private TextView tvContent;
    private OnSureClickListener onSureClickListener;

    public CommonOperationDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_operation;
    }

    @Override
    protected void findViews() {
        tvContent = findViewById(R.id.tv_content);
        // Cancel just closes the dialog; the listener is never told.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Dismissing before the callback means the listener always finds the dialog already
            // closed; with no listener set, ok behaves like cancel.
            dismiss();
            if (onSureClickListener != null) onSureClickListener.onSureClickListener();
        });
    }

    @Override
    protected void setWindowParam() {
        // A touch outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    public void setStrWarnText(String strWarnText) {
        tvContent.setText(strWarnText);
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClickListener();
    }
}
