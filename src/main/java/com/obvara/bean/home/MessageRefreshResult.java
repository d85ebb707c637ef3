/*
 * Holds one message_count value, with a getter and a setter.
 */
package com.obvara.bean.home;

public class MessageRefreshResult {
    private int message_count;

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }
}
