package com.obvara.param;

/**
 * Holds Integer platformtype and type and a version String, each set through its own setter;
 * Integers left unset are null, not 0.
 */
public class CheckVersionParam {
    private Integer platformtype;
    private Integer type;
    private String version;

    public void setPlatformtype(Integer platformtype) {
        this.platformtype = platformtype;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
