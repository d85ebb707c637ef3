/*
 * Shows a small window, with no title bar and sized to its content, that shares a title, text and
 * link through ShareUtil.share_to_wx. The values arrive as intent extras from startAction;
 * getIntentData fills in defaults for missing or empty ones. requestOnCreate hides the rules entry
 * unless shareType is the try-eat flag, so it needs initViews and getIntentData to have run first.
 */
package com.obvara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.home.tryeat.TryEatExplainActivity;
import com.obvara.base.BaseActivity;
import com.obvara.fragment.MyPopUtil;
import com.obvara.util.ShareUtil;

/**
 * 分享对话框
 *
 */
public class ShareDialogActivity extends BaseActivity implements View.OnClickListener{

    /**
     * shareType must equal this exact string for the rules entry to stay visible.
     */
    public static final String TRY_EAT_FLAG = "试吃规则";
    private ShareUtil shareUtil;
    private TextView tvCancel, tvFriend, tvCircle, tvTryEatExplain;
    private String sharetitle, sharecontent, shareurl, shareType;

    @Override
    public void getIntentData() {
        sharetitle = getIntent().getStringExtra("sharetitle");
        sharecontent = getIntent().getStringExtra("sharecontent");
        shareurl = getIntent().getStringExtra("shareurl");
        shareType = getIntent().getStringExtra("shareType");

        // Missing or empty extras fall back to fixed defaults; shareType gets no default and may
        // stay null.
        if (TextUtils.isEmpty(sharetitle)){
            sharetitle = "示例商城";
        }
        if (TextUtils.isEmpty(sharecontent)){
            sharecontent = "示例商城";
        }
        if (TextUtils.isEmpty(shareurl)){
            shareurl = "https://www.baidu.com";
        }
    }

    @Override
    public int initLayout() {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏设置,隐藏窗口所有装饰
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is set here because requestWindowFeature must be called before
        // setContentView, or Android throws.
        setContentView(R.layout.activity_share_dialog);
        // 此处可以修改该窗口本身的相关参数，也可以在style中定义相关参数
        // 自定义布局应该占用的宽高
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return R.layout.activity_share_dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The coupon pop-up is shown on every resume, including when the user comes back from the
        // rules screen.
        MyPopUtil.showCouponPop(ShareDialogActivity.this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvCancel = findViewById(R.id.tv_cancle);
        tvFriend = findViewById(R.id.tv_friend);
        tvCircle = findViewById(R.id.tv_circle);
        tvTryEatExplain = findViewById(R.id.tvTryEatExplain);

        shareUtil = new ShareUtil(mBaseActivity);
    }

    @Override
    public void addListeners() {
        tvCancel.setOnClickListener(this);
        tvFriend.setOnClickListener(this);
        tvCircle.setOnClickListener(this);
        tvTryEatExplain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_friend:
                // The first argument is false here and true for tv_circle; the image argument is
                // always null.
                shareUtil.share_to_wx(false, sharetitle, sharecontent, null, shareurl);
                // The dialog closes right after handing off the share, whatever its outcome.
                finish();
                break;
            case R.id.tv_circle:
                shareUtil.share_to_wx(true, sharetitle, sharecontent, null, shareurl);
                finish();
                break;
            // Unlike the other entries, this one does not finish, so the dialog is still there
            // when the rules screen closes.
            case R.id.tvTryEatExplain:
                // 试吃场景分享，点击查看规则
                startActivity(new Intent(ShareDialogActivity.this, TryEatExplainActivity.class));
                break;
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void requestOnCreate() {
        // A null shareType, as sent by the four-argument startAction, also hides the entry.
        if (!TRY_EAT_FLAG.equals(shareType)){
            tvTryEatExplain.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * Note the parameter order: shareType comes before shareurl.
     */
    public static void startAction(Context context, String sharetitle,
                                   String sharecontent, String shareType, String shareurl) {
        Intent intent = new Intent(context, ShareDialogActivity.class);
        intent.putExtra("sharetitle", sharetitle);
        intent.putExtra("sharecontent", sharecontent);
        intent.putExtra("shareurl", shareurl);
        intent.putExtra("shareType", shareType);
        context.startActivity(intent);
    }

    /**
     * Sends no shareType, so the dialog opens without the rules entry.
     */
    public static void startAction(Context context, String sharetitle,
                                   String sharecontent, String shareurl) {
        Intent intent = new Intent(context, ShareDialogActivity.class);
        intent.putExtra("sharetitle", sharetitle);
        intent.putExtra("sharecontent", sharecontent);
        intent.putExtra("shareurl", shareurl);
        context.startActivity(intent);
    }

}
