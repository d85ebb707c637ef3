/*
 * Carries a single success flag, fixed at construction with no setter.
 */
package com.obvara.event;

/**
 * 微信支付回调
 */
public class WXPayEntryEvent {

  private boolean isSuccess;

  public WXPayEntryEvent(boolean isSuccess) {
    this.isSuccess = isSuccess;
  }

  public boolean isSuccess() {
    return isSuccess;
  }
}
