/*
 * Immutable record for one profit promotion entry; isFirstTime is the only field that can be
 * changed after construction.
 */
package com.obvara.activity.fruit_share.profit.my

data class MyProfitBeanPromotion(
    val amount: Double,
    val createTime: String,
    val id: Int,
    val statues: Int,
    val statuesName: String,
    var isFirstTime:Boolean,
    val userId: Int
)
