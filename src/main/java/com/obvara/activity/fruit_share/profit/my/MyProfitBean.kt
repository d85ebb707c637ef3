/*
 * Parsed commission page: its rows and the havemore flag that controls load-more.
 */
package com.obvara.activity.fruit_share.profit.my

data class MyProfitBean(
        val havemore: Int,
        val promotionList: List<MyProfitBeanPromotion>
)
