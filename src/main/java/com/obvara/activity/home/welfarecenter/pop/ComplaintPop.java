/*
 * Shows a centred dialog with a text box and yes/no buttons, and reports the choice to a CallBack
 * the caller supplies. Each button dismisses the popup before calling back, and yes passes the
 * box's trimmed text.
 */
package com.obvara.activity.home.welfarecenter.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.obvara.R;

import razerdp.basepopup.BasePopupWindow;

public class ComplaintPop extends BasePopupWindow {

    /**
     * Set through setCallBackListener. Both button handlers call it without a null check, so it
     * has to be set before the popup is shown.
     */
    private CallBack mCallBack;
    public EditText etContent;

    public ComplaintPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        etContent = findViewById(R.id.etContent);
        // Resizes the window when the keyboard opens, so the text box stays in view.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mCallBack.onYes(getContent());
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mCallBack.onNo();
            }
        });

    }

    public interface CallBack {
        void onYes(String content);

        void onNo();
    }

    /**
     * Drops leading and trailing whitespace, so a blank entry yields an empty string.
     */
    public String getContent() {
        return etContent.getText().toString().trim();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.complaint_infor_layout);
    }

    public void setCallBackListener(CallBack callBackListener) {
        mCallBack = callBackListener;
    }
}
