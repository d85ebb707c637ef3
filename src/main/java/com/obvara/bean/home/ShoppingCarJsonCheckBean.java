/*
 * Pairs a ShoppingCarJsonBean with a checked flag.
 */
package com.obvara.bean.home;

public class ShoppingCarJsonCheckBean {
    /**
     * Both fields come from the caller, so each instance starts with the flag it is given;
     * setCheck changes it later.
     */
    public ShoppingCarJsonCheckBean(boolean isCheck, ShoppingCarJsonBean shoppingCarJsonBean) {
        this.isCheck = isCheck;
        this.shoppingCarJsonBean = shoppingCarJsonBean;
    }

    private boolean isCheck;
    private ShoppingCarJsonBean shoppingCarJsonBean;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public ShoppingCarJsonBean getShoppingCarJsonBean() {
        return shoppingCarJsonBean;
    }

    public void setShoppingCarJsonBean(ShoppingCarJsonBean shoppingCarJsonBean) {
        this.shoppingCarJsonBean = shoppingCarJsonBean;
    }
}
