/*
 * Result callback that passes a message string on success and a Throwable on failure.
 */
package com.obvara.interf;

public interface ReceiveCouponCallBack {
    public void success(String msg);

    public void failed(Throwable e);

}
