/*
 * Wraps the category list of a response; it is only readable here.
 */
package com.obvara.bean.store;

import java.util.List;

public class GetCategroyResult {
    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }
}
