/*
 * Lists LocationChoiceBean items, showing each one's name and address through TextUtil.nullToStr.
 * The iv view is visible only for an item whose isChecked returns true.
 */
package com.obvara.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.LocationChoiceBean;
import com.obvara.util.TextUtil;

import java.util.List;

public class TencentPOIAdapter extends BaseQuickAdapter<LocationChoiceBean, BaseViewHolder> {

    public TencentPOIAdapter(int layoutResId, List<LocationChoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationChoiceBean item) {
        helper.setText(R.id.name, TextUtil.nullToStr(item.getName()))
                .setText(R.id.location, TextUtil.nullToStr(item.getAddress()));
        helper.setVisible(R.id.iv,item.isChecked());
    }

}
