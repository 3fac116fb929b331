/*
 * Holds one notice: its user, an integer type, an article post, optional comment text and a read
 * flag.
 */
package com.callaria.mingtongxue.db.bean.response

data class SocialNoticeResponse(
    val id: String = "",
    val userVo: User,
    val type: Int,
    val articlePostVo: ArticlePost,
    val comment: String? = null,
    val createTime: String = "2023-2-27 15:52",
    val readStatus: Boolean = false,
)
