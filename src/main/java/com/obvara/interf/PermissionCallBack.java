/*
 * A single callback with no arguments and no failure method.
 */
package com.obvara.interf;

/**
 * 权限回调
 */
public interface PermissionCallBack {
    public void success();
}
