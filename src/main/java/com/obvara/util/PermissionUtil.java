package com.obvara.util;

import android.app.Activity;

import com.obvara.interf.PermissionCallBack;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtil {

    /**
     * Runs callBack at once when the permission groups are already granted; otherwise asks for
     * them, and tells the user when they are refused.
     */
    public static void checkPermission(final Activity activity, final PermissionCallBack callBack, String[]... groups) {
        if (AndPermission.hasPermissions(activity, groups)) {
            callBack.success();
            return;
        }
        AndPermission.with(activity).runtime().permission(groups)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        callBack.success();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtil.showShortToast(activity, "未获得所需权限");
                    }
                })
                .start();
    }
}
