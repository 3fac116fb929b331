/*
 * Describes one follower notice, with the follower's details and read state.
 */
package com.callaria.mingtongxue.db.bean.response

data class FansNoticeResponse(
    val id: String = "",
    val userId: String = "",
    val nickName: String = "",
    val createTime: String = "",
    val readStatus: Boolean = false,
    val avatar: String? = null,
    val official:Boolean=false
)
