/*
 * Pairs a display name with an int resId; both are fixed by the constructor, as there are no
 * setters.
 */
package com.obvara.fragment.mine;

public class MineMyServiceBean {
    private String name;
    private int resId;

    public MineMyServiceBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
