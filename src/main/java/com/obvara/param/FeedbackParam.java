package com.obvara.param;

/**
 * Holds content, name, phone and token as Strings; each is written only by its setter and remains
 * null when the caller skips it.
 */
public class FeedbackParam {
    private String content;
    private String name;
    private String phone;
    private String token;

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
