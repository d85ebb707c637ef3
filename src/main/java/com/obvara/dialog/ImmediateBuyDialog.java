/*
 * Runs a bottom-anchored purchase sheet that shows a product image, name and price and lets the
 * user step a quantity between 1 and 99. findViews binds the views, wires the minus, plus, cancel
 * and confirm actions, and resets the count to 1. The setters write straight into the views, so
 * they must run after findViews. Confirm hands the current count to the registered
 * TvOkClickListener and leaves closing the sheet to that listener.
 */
package com.obvara.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseDialog;
import com.obvara.util.GlideUtil;

/**
 * @description 立即购买弹框
 */
public class ImmediateBuyDialog extends BaseDialog {

    private ImageView ivCancle;
    private ImageView ivImage;
    private TextView tvName ;
    private TextView tvPrice;
    private TextView tvDelete;
    private TextView tvNumber;
    private TextView tvAdd;
    private TextView tvOk;


    private TvOkClickListener listener;
    /**
     * Current quantity. The minus and plus handlers keep it within 1..99, and findViews resets it
     * to 1.
     */
    private int num;

    public ImmediateBuyDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_immediate_buy;
    }

    @Override
    protected void findViews() {

        ivCancle = findViewById(R.id.iv_cancle);
        ivImage = findViewById(R.id.iv_image);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvDelete = findViewById(R.id.tv_delete);
        tvNumber = findViewById(R.id.tv_number);
        tvAdd = findViewById(R.id.tv_add);
        tvOk = findViewById(R.id.tv_ok);

        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper bound: at 99 the tap is ignored. For example 98 goes to 99, and a further
                // tap stays at 99.
                if(num<99){
                    num++;
                    tvNumber.setText(String.valueOf(num));
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound: at 1 the tap is ignored, so the quantity never drops to 0.
                if(num>1){
                    num--;
                    tvNumber.setText(String.valueOf(num));
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm tap does not dismiss the sheet. With no listener set, it does
                // nothing.
                if (listener!=null){
                    listener.onClick(num);
                }
            }
        });


        // Runs after the handlers are wired so the display starts at "1" and matches num.
        num = 1;
        tvNumber.setText(String.valueOf(num));

    }

    @Override
    protected void setWindowParam() {
        setCanceledOnTouchOutside(true);
        // Full width and content height, pinned to the bottom edge of the screen.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0);

    }

    public void setImage(String image) {
        // An empty or null URL skips the load and keeps whatever the image view already shows.
        if (!TextUtils.isEmpty(image)) {
            GlideUtil.loadImageWithRounderC(mContext, image, ivImage,20);
        }
    }

    public void setTvName(String tvName) {
        // Null is shown as an empty string. The tvName view must already be bound by findViews.
        this.tvName.setText(tvName==null?"":tvName);
    }

    public void setTvPrice(double price) {
        // Uses Java's double-to-string conversion, so 12.5 shows "12.5" and 12 shows "12.0".
        this.tvPrice.setText(String.valueOf(price));
    }

    public void setListener(TvOkClickListener listener) {
        this.listener = listener;
    }

    public interface TvOkClickListener{
        void onClick(int num);
    }
}
