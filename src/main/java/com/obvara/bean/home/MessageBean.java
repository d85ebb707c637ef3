/*
 * Read-only message with title, content and time strings and an int readState that reads 0 when
 * unset.
 */
package com.obvara.bean.home;

public class MessageBean {
    private String title;
    private String content;
    private String time;
    private int readState;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getReadState() {
        return readState;
    }
}
