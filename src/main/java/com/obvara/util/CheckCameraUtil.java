/*
 * Reports whether the device has any camera by asking the legacy android.hardware.Camera API for
 * each camera's facing and matching it against back or front. hasCamera tries the back camera
 * first and skips the front check if one is found.
 */
package com.obvara.util;

import android.hardware.Camera;
import android.os.Build;

/**
 * 相机工具类
 */
public class CheckCameraUtil {
    /**
     * 检查手机是否有相机（前置或者后置）
     */
    public static boolean hasCamera(){
        return hasBackCamera() || hasFrontCamera();
    }
    /**
     * 判断是否有后置相机
     */
    private static boolean hasBackCamera() {

        // 0 is the value of Camera.CameraInfo.CAMERA_FACING_BACK.
        return isThereCamera(0);
    }

    /**
     * 判断是是否有前置相机
     */
    private static boolean hasFrontCamera() {

        // 1 is the value of Camera.CameraInfo.CAMERA_FACING_FRONT.
        return isThereCamera(1);
    }

    private static boolean isThereCamera(int position) {
        // The camera-count and camera-info calls below first appeared in Gingerbread, so older
        // releases are treated as having no camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        int mNumberOfCameras = Camera.getNumberOfCameras();//获取支持的相机个数
        // One CameraInfo is reused, and each getCameraInfo call overwrites it; with zero cameras
        // the loop never runs and the result is false.
        Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();//获取cameraInfo实例
        for (int i = 0; i < mNumberOfCameras; i++) {
            Camera.getCameraInfo(i, mCameraInfo);//获取cameraInfo
            if (position == mCameraInfo.facing) {
                return true;
            }
        }
        return false;
    }
}
