/*
 * Holds one phone string, readable through its getter and never assigned by the class itself.
 */
package com.obvara.bean;

public class CallAtoBResult {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
