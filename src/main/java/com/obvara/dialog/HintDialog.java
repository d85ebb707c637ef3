/*
 * Shows a centered, full-width confirmation dialog with a message, a cancel button and a confirm
 * button. setContent, setCancel and setSure only store their strings; onCreate copies them into
 * the views, so they must be called before the dialog is first shown. The confirm button closes
 * the dialog and then notifies OnSureClickListener.
 */
package com.obvara.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.util.CommonUtils;

public class HintDialog extends Dialog {

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    private String content;
    private String cancel;
    private String sure;

    private OnSureClickListener onSureClickListener;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setSure(String sure) {
        this.sure = sure;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public HintDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public interface OnSureClickListener {
        void onSureClickListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Centers the window, strips the decor padding and stretches it to the full screen width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            //消除边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        setContentView(R.layout.dialog_hint);

        initViews();

        initData();

        click();
    }

    private void initViews() {
        tvContent = findViewById(R.id.content);
        tvCancel = findViewById(R.id.cancel);
        tvSure = findViewById(R.id.sure);
    }

    private void initData() {
        // Each string is applied only when CommonUtils.isEmpty reports it as non-empty; otherwise
        // the layout's own text stays.
        if (!CommonUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!CommonUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (!CommonUtils.isEmpty(sure)) {
            tvSure.setText(sure);
        }
    }

    private void click() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only cancels; no callback is fired.
                cancel();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels before invoking the listener. With no listener set, this button behaves
                // like the cancel button.
                cancel();
                if (onSureClickListener != null) {
                    onSureClickListener.onSureClickListener();
                }
            }
        });
    }
}
