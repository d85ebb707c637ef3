package com.obvara.activity.fruit_share

/**
 * Describe:分销商品
 */
data class Promotion(
    val buyAmount: Double,//自购:元
    val goodsId: Long,
    val goodsImg: String,
    val goodsName: String,
    val goodsPrice: Double,
    val goodsSellCount: Int,//已售
    val goodsTitle: String,
    val picId: Long,
    val shareAmount: Double//分享:元
)
