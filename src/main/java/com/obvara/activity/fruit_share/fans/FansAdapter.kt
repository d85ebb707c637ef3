/*
 * Binds each Promotion to an item_fans_info row. The avatar is loaded with Glide, falling back to
 * a bundled default image, and the text views are filled with the fan's nickname, masked phone,
 * amounts and times.
 */
package com.obvara.activity.fruit_share.fans

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvara.R
import com.obvara.util.CheckPhoneUtil

class FansAdapter(mList: List<Promotion>) : BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.item_fans_info, mList) {
    override fun convert(holder: BaseViewHolder, item: Promotion) {
        // isEmpty is true for both null and "", so either one shows the default image.
        if (TextUtils.isEmpty(item.headImg)) {
            Glide.with(mContext)
                    .load(R.mipmap.icon_default_image)
                    .into(holder.getView<ImageView>(R.id.ivHead))
        } else {
            Glide.with(mContext)
                    .load(item.headImg)
                    .into(holder.getView<ImageView>(R.id.ivHead))
        }

        holder.setText(R.id.tvNickname, item.nickname)
                .setText(R.id.tvPhone, CheckPhoneUtil.desPhone(item.phone))
                .setText(R.id.tvAccumulate, item.totalAmount)
                .setText(R.id.tvSevenDay, item.latestAmount.toString() + "元")
                .setText(R.id.tvLatelyTime, item.lastOnlineTime)
                .setText(R.id.tvRegisterTime, item.registerTime)
    }

}
