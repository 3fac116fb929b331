/*
 * Immutable value for one notice's detail; only title, content and questionCount must be given.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Reply counts default to 0 yet stay nullable, so null must still be handled.
 */
data class TeacherNoticeDetailResponse(
    val title: String,
    val content: String,
    val questionCount: Int,
    val question: NoticeQuestionResponse? = null,
    val images: List<FileInfoResponse>? = null,
    val files: List<FileInfoResponse>? = null,
    val noticeReply: NoticeReplyResponse? = null,
    val replyCount: Int? = 0,
    val noReplyCount: Int? = 0,
    val readList: List<NoticeReceiverResponse>? = null,
    val noReadList: List<NoticeReceiverResponse>? = null
)
