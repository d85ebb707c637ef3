/*
 * Shows a coupon popup with a price, a title and an image picked from two resources. The host
 * fills it through the setters and attaches the action for the get button. Only the close icon
 * dismisses it, because touches outside the dialog are ignored.
 */
package com.obvara.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;

/**
 * @description 首页优惠券弹窗展示
 */
public class HomeCouponDialog extends BaseDialog {
    private ImageView mIvClose, mIvImage;
    private TextView mTvPrice, mTvTitle, mTvGet;

    public HomeCouponDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_coupon;
    }

    @Override
    protected void findViews() {
        mIvImage = findViewById(R.id.iv_image);
        mTvPrice = findViewById(R.id.tv_price);
        mTvTitle = findViewById(R.id.tv_title);
        mTvGet = findViewById(R.id.tv_get);
        mIvClose = findViewById(R.id.iv_close);

        // The close icon is the only in-dialog way out, since setWindowParam turns off
        // dismiss-on-outside-touch.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * A null or empty price leaves the current text in place. The call is also silently dropped
     * while the view field is still null, before findViews has bound it.
     */
    public void setmTvPrice(String price) {
        if (mTvPrice != null && !TextUtils.isEmpty(price)) {
            mTvPrice.setText(price);
        }
    }

    /**
     * The parameter named price is written into the title view. A null or empty value, or an
     * unbound view, leaves the title unchanged.
     */
    public void setmTvTitle(String price) {
        if (mTvTitle != null && !TextUtils.isEmpty(price)) {
            mTvTitle.setText(price);
        }
    }

    /**
     * true selects icon_dialog_coupon_more and false selects bg_dialog_coupon_no. Nothing happens
     * before the image view is bound.
     */
    public void setmIvImage(boolean isMore) {
        if (mIvImage != null) {
            mIvImage.setImageResource(isMore ? R.mipmap.icon_dialog_coupon_more : R.mipmap.bg_dialog_coupon_no);
        }
    }

    /**
     * A null listener is ignored rather than clearing one set earlier. A call made before the get
     * view is bound is lost.
     */
    public void setOnGetClickListener(View.OnClickListener listener) {
        if (null != listener && null != mTvGet)
            mTvGet.setOnClickListener(listener);
    }

    @Override
    protected void setWindowParam() {
        // Outside touches never close this dialog, so the close icon, the back press, or whatever
        // the get listener does are the ways out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
