/*
 * Immutable summary of one notice with its read, reply and unread counts.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Every field has a default; only question may be null.
 */
data class TeacherNoticeResponse(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val readCount: Int = 0,
    val replyCount: Int = 0,
    val noReadCount: Int = 0,
    val createTime: String = "",
    val question: String? = null,
    val questionReadStatus: Boolean = false
)
