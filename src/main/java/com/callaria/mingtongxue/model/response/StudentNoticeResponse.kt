/*
 * Carries one student notice entry; every field has a default, so it can be built with no
 * arguments, and read-status fields accept any type.
 */
package com.callaria.mingtongxue.model.response

data class StudentNoticeResponse(
    val id: String = "",
    val noticeId: String = "",
    val title: String = "",
    val content: String = "",
    val teacherName: String = "",
    val replyStatus: Any = false,
    val createTime: String = "",
    val question: String? = null,
    val questionReadStatus: Any = false,
    val questionNoReadCount: Int = 0,
    val noticeReadStatus: Any? = false
) {
}
