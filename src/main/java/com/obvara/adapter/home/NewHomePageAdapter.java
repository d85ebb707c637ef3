/*
 * Multi-type home page adapter that gets a layout for each section type from HomeSection and lets
 * each section bind its own row.
 */
package com.obvara.adapter.home;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.bean.home.HomeSection;

import java.util.List;

public class NewHomePageAdapter extends BaseMultiItemQuickAdapter<HomeSection, BaseViewHolder> {
    public NewHomePageAdapter(List<HomeSection> data) {
        super(data);
        // Each entry in the map pairs a view-type key with a layout resource, and all of them are
        // registered before any row is bound.
        SparseIntArray layoutMap = HomeSection.getLayoutMap();
        for (int i = 0; i < layoutMap.size(); i++) {
            int key = layoutMap.keyAt(i);
            addItemType(key, layoutMap.get(key));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSection item) {
        // Binding is left to the section object itself, which receives the helper together with
        // itself.
        item.apply(helper, item);
    }
}
