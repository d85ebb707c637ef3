/*
 * Binds each commission row: the title is "20" plus the first five characters of createTime
 * followed by 佣金. The time label shows createTime from index 3 onward and is visible only on items
 * that MyProfitActivity marks as first for their date.
 */
package com.obvara.activity.fruit_share.profit.my

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvara.R

class MyProfitAdapter(mList: MutableList<MyProfitBeanPromotion>) : BaseQuickAdapter<MyProfitBeanPromotion, BaseViewHolder>(R.layout.item_my_profit,mList) {
    override fun convert(holder: BaseViewHolder, item: MyProfitBeanPromotion) {
        holder.setText(R.id.tvTitle,"20${item.createTime.substring(0,5)}佣金")
                .setText(R.id.tvTime,"${item.createTime.substring(3,item.createTime.length)}")
                .setText(R.id.tvDes,item.statuesName)
        holder.setVisible(R.id.tvTime,item.isFirstTime)
        // A statues value of 0 is shown with a plus sign; any other value is shown with a minus
        // sign.
        holder.setText(R.id.tvPrice,"${if (item.statues==0) "+" else "-"}${item.amount}")
    }
    }
