/*
 * Holds an account, phone number and username with a Double service fee.
 */
package com.obvara.activity.fruit_share

data class ZFBBean(
    val account: String,
    val phone: String,
    val serviceFee: Double,
    val username: String
)
