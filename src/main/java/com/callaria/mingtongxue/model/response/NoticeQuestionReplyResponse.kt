/*
 * Holds one reply to a notice question; the image and reply-to user are optional and default to
 * null.
 */
package com.callaria.mingtongxue.model.response

data class NoticeQuestionReplyResponse(
    val id: String,
    val questionId: String,
    val content: String,
    val createTime: String,
    val ownerUser: HomeSchoolUserResponse,
    val imgUrl: String? = null,
    val replyToUser: HomeSchoolUserResponse? = null
)
