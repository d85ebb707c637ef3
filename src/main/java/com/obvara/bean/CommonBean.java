/*
 * Selectable item with a name, an id and a check flag; only check can change after construction,
 * through setCheck.
 */
package com.obvara.bean;

public class CommonBean {
    private String name;
    private String id;
    private boolean check;

    public CommonBean() {
    }

    /**
     * Leaves name and id null and sets only the flag.
     */
    public CommonBean(boolean check) {
        this.check = check;
    }

    public CommonBean(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    /**
     * check starts false here, as it does with the no-argument constructor.
     */
    public CommonBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
