package com.obvara.activity.fruit_share

/**
 * Describe:提现记录
 */
data class WithdrawRecordVOBean(val headImg: String, val msg: String)
