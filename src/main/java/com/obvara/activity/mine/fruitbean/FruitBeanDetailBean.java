/*
 * Holds one page of fruit bean records, each with a time text, a type text and a count, plus the
 * havemore flag.
 */
package com.obvara.activity.mine.fruitbean;

import java.util.List;

public class FruitBeanDetailBean {
    private List<RecordListBean> recordList;
    private int havemore;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getHavemore() {
        return havemore;
    }

    public static class RecordListBean {
        private String timestr;
        private String typestr;
        /**
         * Boxed, so it may be null, and unboxing a null into an int throws a NullPointerException.
         */
        private Integer count;

        public String getTimestr() {
            return timestr;
        }

        public String getTypestr() {
            return typestr;
        }

        public Integer getCount() {
            return count;
        }
    }
}
