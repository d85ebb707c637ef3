/*
 * Carries one type string fixed in the constructor; the three public constants name its expected
 * values, though any string is accepted.
 */
package com.obvara.event;

public class GoShopCarEvent {

  public static final String GO_SHOP_CAR = "goShopCar";
  public static final String GO_HOME = "goHome";
  public static final String GO_SHOPPING = "goShopping";//去购物

  private String type;

  public GoShopCarEvent(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }
}
