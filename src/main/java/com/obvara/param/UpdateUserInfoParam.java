package com.obvara.param;

/**
 * Holds an Integer type, a content String and a token; setters are the only access and unset
 * fields stay null.
 */
public class UpdateUserInfoParam {
    private Integer type;
    private String content;
    private String token;

    public void setType(Integer type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
