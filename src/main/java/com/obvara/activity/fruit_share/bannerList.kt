/*
 * Immutable data holder for one banner entry's fields, with value equality and copy support.
 */
package com.obvara.activity.fruit_share

data class bannerList (
        val addtime: String,
        val content : String,
        val content_type : Int,
        val dataid : Long,
        val link_type: Int,
        val picid : Int,
        val pic_url : String,
        val sort: Int,
        val title:String
)
