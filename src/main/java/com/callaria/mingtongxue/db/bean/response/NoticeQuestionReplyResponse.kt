package com.callaria.mingtongxue.db.bean.response

/**
 * 通知提问回复响应
 */
data class NoticeQuestionReplyResponse(
    val id: String,
    val questionId: String,
    val content: String,
    val createTime: String,
    val ownerUser: HomeSchoolUserResponse,
    val imgUrl: String? = null,
    val replyToUser: HomeSchoolUserResponse? = null,
)
