/*
 * Shows picked photos plus one placeholder "add" tile, which is recognised by equality with the
 * bean passed to the constructor. Only the first nine positions are visible. Deleting a photo
 * edits the shared data list directly, then refreshes the whole list.
 */
package com.obvara.adapter.mine.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.CommonBean;
import com.obvara.util.GlideUtil;

import java.util.List;

public class OrderAddPhotoAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    /**
     * Placeholder entry; any item equal to it is drawn as the add tile without a delete button.
     */
    CommonBean commonBean;

    public OrderAddPhotoAdapter(int layoutResId, List<CommonBean> data, CommonBean commonBean) {
        super(layoutResId, data);
        this.commonBean = commonBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {

        // Hiding positions 9 and up caps the grid at nine visible tiles, which hides the add tile
        // when nine photos precede it.
        if (helper.getAdapterPosition() >= 9) {
            helper.itemView.setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_delete = helper.getView(R.id.iv_delete);

        if (item.equals(commonBean)){
            iv_delete.setVisibility(View.GONE);
            iv_image.setImageResource(R.mipmap.icon_order_add_photo);
        }else{
            iv_delete.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getName())) {
                GlideUtil.loadImage(mContext,item.getName(),iv_image);
                    } else {
                        iv_image.setImageResource(R.mipmap.icon_default_image);
                    }
        }

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the list holds nine or more entries and none ends with the placeholder, the
                // placeholder is appended first so the add tile comes back. For example, with nine
                // photos, deleting index 3 appends the placeholder (ten entries) and removes index
                // 3, leaving eight photos plus the tile. Appending at the end does not shift the
                // index being removed.
                if (getData().size()>=9){
                    if (!getData().get(getData().size()-1).equals(commonBean)){
                        getData().add(commonBean);
                    }
                }
                getData().remove(helper.getAdapterPosition());
                notifyDataSetChanged();

            }
        });
    }

}
