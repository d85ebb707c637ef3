/*
 * Holds one promoted user's profile and amount figures, with amounts and times kept as strings.
 */
package com.obvara.activity.fruit_share.fans

data class Promotion(val lastOnlineTime: String,
        val latestAmount: String,
        val nickname: String,
        val phone: String,
        val registerTime: String,
        val totalAmount: String, val headImg: String, val userId: Int)
