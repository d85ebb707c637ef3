package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds an Integer page and a keyword String, each null until its setter is called.
 */
public class NewsParam extends BaseParam {
    private Integer page;
    private String keyword;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
