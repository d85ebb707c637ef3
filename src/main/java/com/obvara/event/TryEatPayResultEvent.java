/*
 * Pairs an order number with a success flag; both are set in the constructor and can be replaced
 * through setters, with no validation on either.
 */
package com.obvara.event;

/**试吃产品支付结果时需要的数据*/
public class TryEatPayResultEvent {

  private String orderNum;
  private boolean isSuccess;

  public TryEatPayResultEvent(String orderNum, boolean isSuccess) {
    this.orderNum = orderNum;
    this.isSuccess = isSuccess;
  }

  public String getOrderNum() {
    return orderNum;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }

  public boolean isSuccess() {
    return isSuccess;
  }

  public void setSuccess(boolean success) {
    isSuccess = success;
  }
}
