/*
 * Holds one comment notice for the user; userVo, type and section have no defaults and must be
 * supplied, while content and comment may be null.
 */
package com.callaria.mingtongxue.db.bean.response

data class CommentAtNoticeResponse(
    val id: String="",
    val articlePostId: String = "",
    val detailId: String = "",
    val userVo: User,
    val type: Int,
    val section: Int,
    val title: String = "",
    val content: String? = null,
    val comment: String? = null,
    val createTime: String = "2023-2-27 15:52",
    val readStatus: Boolean = false
)
