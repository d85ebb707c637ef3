/*
 * Category list in which each category carries its goods directly. The nested CatListBean has the
 * same simple name as the one in this package but holds goodsList instead of secondList, so
 * imports must pick the intended one.
 */
package com.obvara.bean.store;

import com.obvara.bean.home.GoodsListBean;

import java.util.List;

public class NewStoreData {
    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }

    /**
     * Static nested type, so it can be created without an outer NewStoreData; only its check flag
     * is mutable.
     */
    public static class CatListBean {
        private String name;
        private List<GoodsListBean> goodsList;
        private boolean check;

        public String getName() {
            return name;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
