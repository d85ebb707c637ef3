/*
 * Runs a centered confirm dialog with content text, a cancel button and a confirm button. The
 * setters only store strings and the listener. onCreate copies the strings into the views, so they
 * must be set before the dialog is first created. Cancel closes the dialog, and confirm closes it
 * and then notifies OnSureClickListener.
 */
package com.obvara.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.util.CommonUtils;

public class PublicDialog extends Dialog {

    private TextView tvContent, tvCancel, tvSure;
    /**
     * Stored texts that initData applies to the views. Changes made after creation are not shown.
     */
    private String strContent, strCancel, strSure;
    private OnSureClickListener onSureClickListener;

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public void setStrCancel(String strCancel) {
        this.strCancel = strCancel;
    }

    public void setStrSure(String strSure) {
        this.strSure = strSure;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public PublicDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Centers the dialog when a window exists; a null window leaves the style's default
        // placement.
        if (window != null)
            window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_public);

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
        // Empty content keeps the layout's own text. Empty button labels fall back to the literal
        // defaults below.
        if (!CommonUtils.isEmpty(strContent)) tvContent.setText(strContent);

        if (!CommonUtils.isEmpty(strCancel)) tvCancel.setText(strCancel);
        else tvCancel.setText("取消");

        if (!CommonUtils.isEmpty(strSure)) tvSure.setText(strSure);
        else tvSure.setText("确定");
    }

    private void click() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback, and a null listener makes confirm
                // behave like cancel.
                cancel();
                if (onSureClickListener != null)
                    onSureClickListener.onSureClickListener();
            }
        });
    }

    public interface OnSureClickListener {
        void onSureClickListener();
    }
}
