/*
 * Immutable reply to an ask, linked by askId, with its author, an optional image and an optional
 * reply target.
 */
package com.callaria.mingtongxue.model.data

data class NoticeAskReply (
    val id: String = "",
    val askId: String = "",
    val content: String = "",
    val ctime: String = "2023-07-31 16:02:14", // yyyy-MM-dd HH:mm:ss
    val owner: HomeSchoolUser,
    val imgUrl: String? = null,
    val replyTo: HomeSchoolUser? = null,
)
