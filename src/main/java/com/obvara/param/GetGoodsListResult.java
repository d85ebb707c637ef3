package com.obvara.param;

import com.obvara.bean.home.GoodsListBean;
import java.util.List;

/**
 * Getters only for goodsList and int havemore; no code here assigns them, so they read as null and
 * 0 until set.
 */
public class GetGoodsListResult {
    private List<GoodsListBean> goodsList;
    private int havemore;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public int getHavemore() {
        return havemore;
    }
}
