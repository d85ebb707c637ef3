/*
 * Binds second-level category tiles, each showing a picture and a name.
 */
package com.obvara.adapter.store;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.store.SecondListBean;
import com.obvara.util.GlideUtil;

import java.util.List;

public class StoreRightAdapter extends BaseQuickAdapter<SecondListBean, BaseViewHolder> {

    public StoreRightAdapter(int layoutResId, List<SecondListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondListBean list) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        // The picture is requested only for a non-empty URL; a null name is shown as an empty
        // string.
        if (!TextUtils.isEmpty(list.getPic_url())) {
            GlideUtil.loadImage(mContext, list.getPic_url(), ivImage);
        }
        tvName.setText(list.getName() == null ? "" : list.getName());
    }

}
