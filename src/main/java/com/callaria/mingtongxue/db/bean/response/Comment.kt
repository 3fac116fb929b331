/*
 * Holds one comment with its author, optional text, image and replies; user has no default, so it
 * must always be supplied.
 */
package com.callaria.mingtongxue.db.bean.response

data class Comment(
    val id: String = "",
    val detailId: String = "",
    val user: User,
    val content: String? = "",
    val imgUrl: String? = null,
    val liked: Boolean = false,
    val likedCount: Int = 0,
    val replyCount: Int = 0,
    val createTime: String = "",
    val replyList: List<Reply>? = null
)
