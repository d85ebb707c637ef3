/*
 * Wraps a DataBean whose only content is a body string, read as getData().getBody(); getData()
 * returns null when data was never set.
 */
package com.obvara.bean;

public class RechargeAlipayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
