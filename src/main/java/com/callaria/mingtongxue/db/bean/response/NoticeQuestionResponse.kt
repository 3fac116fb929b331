package com.callaria.mingtongxue.db.bean.response

/**
 * 通知提问响应
 */
data class NoticeQuestionResponse(
    val id: String,
    val content: String,
    val createTime: String,
    val ownerUser: HomeSchoolUserResponse,
    val replyCount: Int = 0,
    val imgUrl: String? = null,
    val top: Boolean = false,
    val replyList: List<NoticeQuestionReplyResponse>? = null,
)
