/*
 * Offers a bottom sheet that starts image picking through the PictureSelector library, either from
 * the gallery or with the camera. The constructor fixes the selection counts, multi-select and
 * cropping. The setters store the other crop, compress, camera and preview flags, which are read
 * only when a button is tapped. Each button first cancels this dialog, then launches the selector
 * on the host activity. Results return through the activity's result callback, under
 * PictureConfig.CHOOSE_REQUEST for the gallery and request code 2 for the camera. Cancel just
 * closes the sheet.
 */
package com.obvara.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.obvara.R;
import com.obvara.util.CheckCameraUtil;
import com.obvara.util.GlideEngine;
import com.obvara.util.ToastUtil;

public class PhotoDialog extends Dialog {
    private TextView tvFromMobilePhone, tvTakePicture, tvCancel;

    /**
     * The selector is created from this activity, so picked images are delivered back to it.
     */
    private Activity activity;

    /**
     * Used only by the gallery path; the camera path ignores both counts.
     */
    private int maxSelectNum, minSelectNum;

    /**
     * These flags default to false unless set, and they are read at tap time, not at construction.
     */
    private boolean isChooseMorePictures, isEnableCrop, isNeedACircularCut, isShowCropFrame, isShowCropGrid, isShowCamera
            , isPreviewEggs, isCompress;

    public PhotoDialog(Activity activity, int minSelectNum, int maxSelectNum, boolean isChooseMorePictures, boolean isEnableCrop) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.minSelectNum = minSelectNum;
        this.maxSelectNum = maxSelectNum;
        this.isChooseMorePictures = isChooseMorePictures;
        this.isEnableCrop = isEnableCrop;
    }

    /**
     * This setter and the ones below only store a flag. A change made while the sheet is open
     * takes effect on the next button tap.
     */
    public void setNeedACircularCut(boolean needACircularCut) {
        isNeedACircularCut = needACircularCut;
    }

    public void setShowCropFrame(boolean showCropFrame) {
        isShowCropFrame = showCropFrame;
    }

    public void setShowCropGrid(boolean showCropGrid) {
        isShowCropGrid = showCropGrid;
    }

    public void setShowCamera(boolean showCamera) {
        isShowCamera = showCamera;
    }

    public void setPreviewEggs(boolean previewEggs) {
        isPreviewEggs = previewEggs;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window is guarded against null. Bottom gravity, zero decor padding and MATCH_PARENT
        // width make the sheet span the screen's full width at its content height.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setContentView(R.layout.dialog_take_picture);

        // The views exist only after setContentView, so initViews must run before initEvents
        // attaches listeners to them.
        initViews();
        initEvents();
    }

    private void initViews() {
        tvFromMobilePhone = findViewById(R.id.dialog_bottom_from_mobile_phone);
        tvTakePicture = findViewById(R.id.dialog_bottom_take_picture);
        tvCancel = findViewById(R.id.dialog_bottom_cancel);
    }

    private void initEvents() {
        tvFromMobilePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet before opening the picker so it does not remain over the
                // activity when the user returns.
                cancel();
                PictureSelector
                        .create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(new GlideEngine())
                        .minSelectNum(minSelectNum)
                        .maxSelectNum(maxSelectNum)
                        .imageSpanCount(4)
                        .selectionMode(isChooseMorePictures ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(isShowCamera)
                        .enableCrop(isEnableCrop)
                        .compress(isCompress)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(isNeedACircularCut)
                        .showCropFrame(isShowCropFrame)
                        .showCropGrid(isShowCropGrid)
                        .previewEggs(isPreviewEggs)
                        .isDragFrame(true)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .hideBottomControls(isEnableCrop)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        tvTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                // Opens the camera only when CheckCameraUtil reports one; otherwise it shows a
                // short toast and launches nothing. This path has no count limits or selection
                // mode, and it reports under request code 2, which the activity must handle
                // separately from CHOOSE_REQUEST.
                if (CheckCameraUtil.hasCamera())
                    PictureSelector
                            .create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(new GlideEngine())
                            .previewImage(true)
                            .isCamera(isShowCamera)
                            .enableCrop(isEnableCrop)
                            .compress(isCompress)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(isNeedACircularCut)
                            .showCropFrame(isShowCropFrame)
                            .showCropGrid(isShowCropGrid)
                            .previewEggs(isPreviewEggs)
                            .isDragFrame(true)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .hideBottomControls(isEnableCrop)
                            .forResult(2);
                else ToastUtil.showShortToast(activity, "未检测到摄像头");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
