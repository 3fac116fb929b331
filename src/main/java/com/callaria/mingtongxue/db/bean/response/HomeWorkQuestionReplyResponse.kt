/*
 * Holds one reply under a homework question, carrying a questionId; userId and showName default to
 * empty strings, while replyId, replyUserId and replyShowName may be null.
 */
package com.callaria.mingtongxue.db.bean.response

data class HomeWorkQuestionReplyResponse(
    val id: String,
    val questionId: String,
    val content: String,
    val createTime: String,
    val imgUrl: String? = null,
    val childId: String? = null,
    val teacherId: String? = null,
    val userId: String = "",
    val showName: String = "",
    val userAvatar: String? = null,
    val replyId: String? = null,
    val replyUserId: String? = null,
    val replyShowName: String? = null
)
