/*
 * Shows a sign-in success popup with a points count, a button that opens FruitBeanActivity and a
 * close icon, and outside taps do not dismiss it. The constructor looks up the views first and
 * only then attaches click handlers, since the handlers use those view fields.
 */
package com.obvara.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.mine.fruitbean.FruitBeanActivity;

import razerdp.basepopup.BasePopupWindow;

public class SignInSuccessPop extends BasePopupWindow {

    private TextView tvPoints;
    private TextView tvSign;
    private ImageView ivClose;

    public SignInSuccessPop(Context context) {
        super(context);
        setOutSideDismiss(false);
        // initView must run before click, because click uses the fields that initView fills.
        initView();
        click();
    }

    private void initView() {
        tvPoints = findViewById(R.id.points);
        tvSign = findViewById(R.id.tvSign);
        ivClose = findViewById(R.id.close);
    }

    public void setPoints(long points){
        // The long is shown as plain decimal text, e.g. 120 shows as 120.
        tvPoints.setText(String.valueOf(points));
    }
    private void click() {
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the popup's context before the popup is dismissed.
                getContext().startActivity(new Intent(getContext(), FruitBeanActivity.class));
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sign_in_success);
    }
}
