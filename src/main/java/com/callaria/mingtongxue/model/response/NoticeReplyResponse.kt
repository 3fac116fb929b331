/*
 * Describes one reply to a notice, with image and file attachments, read and reply status, and
 * timestamps. Only createTime is non-nullable.
 */
package com.callaria.mingtongxue.model.response

data class NoticeReplyResponse(
    val id: String? = "",
    val content: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val images: List<FileInfoResponse>? = null,
    val files: List<FileInfoResponse>? = null,
    val readStatus: Any? = 0,
    val replyStatus: Any? = 0,
    val createTime: String = "",
    val updateTime: String? = null
)
