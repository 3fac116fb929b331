package com.callaria.mingtongxue.model.response

// 教师通知响应
data class TeacherNoticeResponse(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val readCount: Int = 0,
    val replyCount: Int = 0,
    val noReadCount: Int = 0,
    val createTime: String = "",
    val question: String? = null,
    val questionReadStatus: Any = false,
    val questionNoReadCount: Int = 0
)
