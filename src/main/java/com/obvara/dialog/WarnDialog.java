/*
 * Shows a centred, full-width warning dialog with a message, a cancel button and a go button. The
 * text and the sure listener are plain fields read in onCreate and on click, so callers set them
 * before the first show. An empty message falls back to a fixed default. Both buttons cancel the
 * dialog, and go then notifies the listener.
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

public class WarnDialog extends Dialog{
    private TextView tvText;
    private TextView tvCancel;
    private TextView tvGo;
    private OnSureClickListener onSureClickListener;
    private String strWarnText;

    public WarnDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }


    /**
     * The text is applied only in onCreate, so a call after the first show does not change what is
     * displayed.
     */
    public void setStrWarnText(String strWarnText) {
        this.strWarnText = strWarnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // The window is made full width with no decor padding before the content view is set.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.dialog_warn);
        initViews();
        // When CommonUtils treats the text as empty, the built-in default message is shown
        // instead.
        if(!CommonUtils.isEmpty(strWarnText)){
            tvText.setText(strWarnText);
        }else {
            tvText.setText("需要设置过支付密码后才可修改");
        }
        initEvents();
    }

    private void initViews(){
        tvText = findViewById(R.id.text);
        tvCancel = findViewById(R.id.cancel);
        tvGo = findViewById(R.id.go);
    }
    private void initEvents(){
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() closes the dialog and also fires any cancel listener, unlike a plain
                // dismiss.
                cancel();
            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                // setOnSureClickListener must have been called before go is tapped, since the
                // listener is called directly here.
                onSureClickListener.onSureClickListener();
            }
        });

    }
    public interface OnSureClickListener{
        void onSureClickListener();
    }
}
