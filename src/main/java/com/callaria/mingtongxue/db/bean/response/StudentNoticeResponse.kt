/*
 * Holds one notice sent to a student; missing fields fall back to empty strings, false, or null
 * for question.
 */
package com.callaria.mingtongxue.db.bean.response

data class StudentNoticeResponse(
    val id: String = "",
    val noticeId: String = "",
    val title: String = "",
    val content: String = "",
    val teacherName: String = "",
    val replyStatus: Boolean = false,
    val createTime: String = "",
    val question: String? = null,
    val questionReadStatus: Boolean = false,
)
