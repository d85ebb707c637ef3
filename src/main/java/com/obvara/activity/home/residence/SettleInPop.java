/*
 * Shows a centered popup with a text area and a confirm button, and reports the button press to a
 * caller-supplied CallBack.
 */
package com.obvara.activity.home.residence;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;

import razerdp.basepopup.BasePopupWindow;

public class SettleInPop extends BasePopupWindow {
    private CallBack mCallBack;
    public TextView tvContent;

    /**
     * Views are looked up right after super(context), relying on the content from
     * onCreateContentView already being in place.
     */
    public SettleInPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        tvContent = findViewById(R.id.tvContent);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCallBack is only set by setCallBackListener. If the button is pressed before
                // that call, this line throws NullPointerException.
                mCallBack.onYes();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.settle_in_infor_layout);
    }

    public void setContent(String text) {
        // Null and empty input both end up as an empty string, so the previous text never stays
        // visible.
        tvContent.setText(TextUtils.isEmpty(text) ? "" : text);

    }


    public void setCallBackListener(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onYes();
    }
}
