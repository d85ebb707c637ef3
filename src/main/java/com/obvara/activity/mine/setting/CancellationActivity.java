/*
 * Shows the first account-cancellation screen. One sentence has a tappable agreement title that
 * opens CancellationRulerActivity, and a next button opens CancellationCodeActivity.
 */
package com.obvara.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;

/**
 * description: 注销账号
 */
public class CancellationActivity extends BaseActivity {
    /**
     * Package-private so the generated binding class can assign it. Both text views are used in
     * initViews.
     */
    TextView tvNext;
    TextView tvRuler;

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_cancellation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("注销账号");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("点击代表您已经同意《用户注销协议》");
        // The span runs from index 9 to 17, so it covers characters 9 through 16 of the
        // 17-character sentence: the bracketed title including both brackets. Changing the wording
        // means recounting these offsets.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(mBaseActivity, CancellationRulerActivity.class));
            }
        }, 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRuler.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvRuler.setText(spannableStringBuilder);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mBaseActivity, CancellationCodeActivity.class));
            }
        });
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        // Returns a framework color resource id, not a color value.
        return android.R.color.white;
    }
}
