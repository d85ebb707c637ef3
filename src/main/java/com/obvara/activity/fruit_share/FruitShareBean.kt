/*
 * Holds one user's distribution summary: avatar, invite code, nickname, id, promotion total,
 * today's and monthly earnings, withdrawal records and banners.
 */
package com.obvara.activity.fruit_share

data class FruitShareBean(
    val headImg: String,
    val inviteCode: String,
    val nickname: String,
    val userId: Int,
    val promotionAmount: Double,//已推广分销总额
    val todayAmount: Double,//今日收益
    val monthAmount: Double,//本月收益
    val withdrawRecordVOList: MutableList<WithdrawRecordVOBean>,
    val bannerList: MutableList<bannerList>//图片
)
