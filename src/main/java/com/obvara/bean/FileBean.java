/*
 * Nested result of an int code plus a MultidataBean that holds a boxed fileid and a fileurl
 * string; read the URL as getMultidata().getFileurl().
 */
package com.obvara.bean;

public class FileBean {
    private int code;
    private MultidataBean multidata;

    public int getCode() {
        return code;
    }

    public MultidataBean getMultidata() {
        return multidata;
    }

    /**
     * Static, so it is built without an outer FileBean; fileid is a boxed Long and may be null.
     */
    public static class MultidataBean {
        private Long fileid;
        private String fileurl;

        public Long getFileid() {
            return fileid;
        }

        public String getFileurl() {
            return fileurl;
        }
    }
}
