/*
 * Describes a notice question. Every field is nullable; replyCount defaults to 0 and replyList
 * defaults to null.
 */
package com.callaria.mingtongxue.model.response

data class NoticeQuestionResponse(
    val id: String?,
    val content: String?,
    val createTime: String?,
    val ownerUser: HomeSchoolUserResponse?,
    val replyCount: Int? = 0,
    val imgUrl: String? = null,
    val top: Any? = 0,
    val replyList: List<NoticeQuestionReplyResponse>? = null
)
