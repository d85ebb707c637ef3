/*
 * Shows a centred message popup with a title and a body, where both the confirm and cancel buttons
 * just dismiss it.
 */
package com.obvara.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;

import razerdp.basepopup.BasePopupWindow;

public class MessagePop extends BasePopupWindow {

    private TextView tvContent,tvTitle;

    public MessagePop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        tvContent = findViewById(R.id.tvContent);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_message_layout);
    }

    public MessagePop setContent(String content){
        // Null or empty content clears the body text. It returns this so calls can be chained,
        // e.g. new MessagePop(ctx).setTitle(t).setContent(c).showPopupWindow().
        tvContent.setText(TextUtils.isEmpty(content)?"":content);
        return this;
    }

    public MessagePop setTitle(String title){
        // A null or empty title falls back to a fixed default title, so the header is never left
        // blank.
        tvTitle.setText(TextUtils.isEmpty(title)?"提示":title);
        return this;
    }
}
