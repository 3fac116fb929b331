/*
 * Carries one reply to a notice: its text, sender, image and file attachments, read and reply
 * flags, and timestamps.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Only id and createTime default to empty strings, and the optional fields default to null.
 */
data class NoticeReplyResponse(
    val id: String = "",
    val content: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val images: List<FileInfoResponse>? = null,
    val files: List<FileInfoResponse>? = null,
    val readStatus: Boolean = false,
    val replyStatus: Boolean = false,
    val createTime: String = "",
    val updateTime: String? = null
)
