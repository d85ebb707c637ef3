/*
 * Shows a loading indicator with an optional caption over a transparent background; outside taps
 * do not close it. The progress animation starts when the popup is shown and is cleared when it is
 * dismissed.
 */
package com.obvara.pop;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;

import razerdp.basepopup.BasePopupWindow;

public class LoadingPop extends BasePopupWindow {

    private ImageView mImageView;
    private String text="";
    private TextView mText;

    public LoadingPop(Activity context) {
        super(context);
        setOutSideDismiss(false);
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
        mImageView = findViewById(R.id.loading_image);
        mText = findViewById(R.id.load_text);
        // The caption starts as the empty default; setText may change it later.
        mText.setText(text);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_loading);
    }

    public void setText(String text){
        this.text = text;
        // The text is stored even when the label view is absent, and the label is updated only
        // when it was found.
        if (mText != null) {
            mText.setText(text);
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The animation starts after super shows the window and is loaded anew on each show.
        if(mImageView!=null)
            mImageView.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.progress_anim));
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // Clearing the animation after dismiss stops the progress animation on the hidden image.
        if(mImageView!=null)
            mImageView.clearAnimation();
    }
}
