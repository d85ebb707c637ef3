/*
 * Holds one photo slot. type is fixed when the object is created, while path and id are set later.
 * getId turns the Long into text: 42 gives "42", and an unset id gives null.
 */
package com.obvara.activity.home.residence;

public class PhotoBean {
    private String type;
    private String path;
    private Long id;

    public PhotoBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getId() {
        return id == null ? null : String.valueOf(id);
    }

    public void setId(Long id) {
        this.id = id;
    }
}
