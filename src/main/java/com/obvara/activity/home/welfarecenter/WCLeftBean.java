/*
 * A parsed list of categories, each with an id, a name and a check flag. check is the only field
 * with a setter, so it can change after parsing.
 */
package com.obvara.activity.home.welfarecenter;

import java.util.List;

public class WCLeftBean {
    private List<ClistBean> clist;

    public List<ClistBean> getClist() {
        return clist;
    }

    public static class ClistBean {
        private long catid;
        private String name;
        private boolean check;

        public long getCatid() {
            return catid;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
