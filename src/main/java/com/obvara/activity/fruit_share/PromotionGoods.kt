/*
 * Wraps a list of Promotion items together with an integer havemore value.
 */
package com.obvara.activity.fruit_share

data class PromotionGoods(
    val havemore: Int,
    val promotionList: MutableList<Promotion>
)
