/*
 * Holds one page of fans. havemore equal to 1 keeps load more enabled.
 */
package com.obvara.activity.fruit_share.fans

data class FansBean(val havemore: Int, val promotionList: List<Promotion>)
