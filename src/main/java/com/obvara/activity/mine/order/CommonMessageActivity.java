/*
 * Shows the string from the "content" extra in a scrollable TextView, in a title-less
 * full-screen-flagged window sized to its content. startAction builds and starts the intent from
 * any Context. A missing extra shows empty text.
 */
package com.obvara.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;

public class CommonMessageActivity extends BaseActivity {
    private String content;

    @Override
    public int initLayout() {
        // A window feature must be requested before the content view is set, which is why this
        // happens in initLayout rather than later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Wrap-content sizing makes the window only as large as its layout instead of filling the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return R.layout.activity_common_message;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void getIntentData() {
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TextView tvMessage = findViewById(R.id.tv_content);
        // Lets long text scroll inside the TextView itself.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (content == null) {
            tvMessage.setText("");
        } else {
            tvMessage.setText(content);
        }
    }

    @Override
    public void addListeners() {

    }


    @Override
    public void destroy() {

    }


    public static void startAction(Context context,String content){
        Intent intent= new Intent(context, CommonMessageActivity.class);
        // NEW_TASK lets this start from a Context that is not an Activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }
}
