/*
 * Holds the detail of one teacher notice: title, content and question count are required, while
 * questions, attachments, reply data, receiver lists and timestamps are optional and default to
 * null, and the two reply counts default to 0.
 */
package com.callaria.mingtongxue.model.response

/**
 * equals, hashCode and copy are generated from all seventeen constructor properties, so two
 * responses differing only in a list compare unequal.
 */
data class TeacherNoticeDetailResponse(
    val title: String,
    val content: String,
    val questionCount: Int,
    val question: NoticeQuestionResponse? = null,
    val threeQuestions: List<NoticeQuestionResponse>? = null,
    val images: List<FileInfoResponse>? = null,
    val files: List<FileInfoResponse>? = null,
    val noticeReply: NoticeReplyResponse? = null,
    val replyCount: Int? = 0,
    val noReplyCount: Int? = 0,
    val readList: List<NoticeReceiverResponse>? = null,
    val noReadList: List<NoticeReceiverResponse>? = null,
    val noReplyList: List<String>? = null,
    val teacherName: String? = null,
    val createTime: String? = null,
    val lastRemindTime: String? = null,
    val lastRemindReplyTime: String? = null
) {
    // Title and content are quoted in the output
    override fun toString(): String {
        // Fields other than title and content print bare, so an absent teacherName appears as
        // teacherName=null.
        return "TeacherNoticeDetailResponse(title='$title', content='$content', questionCount=$questionCount, " +
            "question=$question, threeQuestions=$threeQuestions, images=$images, files=$files, " +
            "noticeReply=$noticeReply, replyCount=$replyCount, noReplyCount=$noReplyCount, readList=$readList, " +
            "noReadList=$noReadList, noReplyList=$noReplyList, teacherName=$teacherName, createTime=$createTime, " +
            "lastRemindTime=$lastRemindTime, lastRemindReplyTime=$lastRemindReplyTime)"
    }
}
