package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.TeacherNotice
import com.callaria.mingtongxue.model.data.TeacherNoticeData
import com.callaria.mingtongxue.model.data.TeacherNoticeData2
import com.callaria.mingtongxue.utils.toBoolean

/**
 * Null text fields become empty strings. teacherId is filled from noticeId, not from a teacher
 * field.
 */
fun StudentNoticeResponse.convertToStudentNoticeData(): TeacherNoticeData2 {
    return TeacherNoticeData2(
        id = this.id ?: "",
        teacherId = this.noticeId ?: "",
        teacherName = this.teacherName.let {
            // The 老师 suffix is added only when the name does not already contain it, so it is
            // never doubled.
            if (it != null && it.contains("老师")) it else "${it}老师"
        },
        replyStatus = this.replyStatus.toBoolean(),
        teacherNotice = TeacherNotice(
            title = this.title ?: "",
            content = this.content ?: "",
            createTime = this.createTime ?: ""
        ),
        question = this.question,
        questionReadStatus = this.questionReadStatus.toBoolean(),
        questionNoReadCount = this.questionNoReadCount,
        noticeReadStatus = this.noticeReadStatus.toBoolean()
    )
}

fun List<StudentNoticeResponse>.convertToStudentNoticeDatas(): List<TeacherNoticeData2> {
    return this.map { it.convertToStudentNoticeData() }
}

fun TeacherNoticeResponse.convertToTeacherNoticeData(): TeacherNoticeData {
    // The reply counts are derived from three inputs. With readCount 5, noReadCount 3 and
    // replyCount 2, the results are: total 8, viewed 5, qualified 2, unqualified 3, unviewed 3,
    // uncompleted 6.
    return TeacherNoticeData(
        id = this.id ?: "",
        notice = TeacherNotice(
            title = this.title ?: "",
            content = this.content ?: "",
            createTime = this.createTime ?: ""
        ),
        replyCount = this.readCount + this.noReadCount,

        viewedReplyCount = this.readCount,
        qualifiedReplyCount = this.replyCount,
        unqualifiedReplyCount = this.noReadCount,
        unviewedReplyCount = this.readCount - this.replyCount,
        uncompletedReplyCount = this.readCount + this.noReadCount - this.replyCount,

        question = this.question,
        questionReadStatus = this.questionReadStatus.toBoolean(),
        questionNoReadCount = this.questionNoReadCount,
    )
}

fun List<TeacherNoticeResponse>.convertToTeacherNoticeDatas(): List<TeacherNoticeData> {
    return this.map { it.convertToTeacherNoticeData() }
}
