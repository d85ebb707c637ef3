package com.obvara.param;

/**
 * Holds a single type String, which is null until setType runs.
 */
public class UploadFileParam {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
