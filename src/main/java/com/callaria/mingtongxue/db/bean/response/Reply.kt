/*
 * Holds one reply: a required author, an optional replied-to user, nullable content and image, and
 * like and reply counts.
 */
package com.callaria.mingtongxue.db.bean.response

data class Reply(
    val id: String = "",

    val detailId: String = "",

    val user: User,

    val replyUser: User? = null,

    val content: String? = "",

    val imgUrl: String? = null,

    val liked: Boolean = false,

    val likedCount: Int = 0,

    val replyCount: Int = 0,

    val createTime: String = ""
)
