/*
 * Immutable value for one receiver's read and reply state, plus optional reply text and
 * attachment.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class TeacherNoticeReplyResponse(
    val userId: String = "",
    val nickName: String = "",
    val avatar: String? = "",
    val readStatus: Boolean = false,
    val replyStatus: Boolean = false,
    val content: String? = null,
    val updateTime: String? = "",
    val imgUrl: String? = null,
    val fileUrl: String? = null,
    val fileName: String? = null,
    val fileSize: String? = null
)
