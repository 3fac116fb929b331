/*
 * Turns notice responses into the app's notice models: one shape for the student side and one for
 * the teacher side, each with a list form that maps item by item in order. Both forms wrap the
 * title, content and creation time into a TeacherNotice and turn the status fields into booleans
 * through toBoolean.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.TeacherNotice
import com.callaria.mingtongxue.model.data.TeacherNoticeData
import com.callaria.mingtongxue.model.data.TeacherNoticeData2
import com.callaria.mingtongxue.utils.toBoolean

/**
 * Null text fields become empty strings.
 */
fun StudentNoticeResponse.convertToStudentNoticeData(): TeacherNoticeData2 {
    // The question text and its unread count are passed through unconverted, so they keep whatever
    // nullability the response gives them.
    return TeacherNoticeData2(
        id = this.id ?: "",
        noticeId = this.noticeId ?: "",
        teacherName = this.teacherName.let {
            // A name that already contains 老师 is kept as it is; any other name gets 老师 appended,
            // so a bare surname becomes that surname followed by 老师.
            if (it != null && it.contains("老师")) it else "${it}老师"
        },
        isReplied = this.replyStatus.toBoolean(),
        teacherNotice = TeacherNotice(
            title = this.title ?: "",
            content = this.content ?: "",
            dateTime = this.createTime ?: ""
        ),
        newAsk = this.question,
        newAskIsRead = this.questionReadStatus.toBoolean(),
        newAskCount = this.questionNoReadCount,
        isRead = this.noticeReadStatus.toBoolean()
    )
}

fun List<StudentNoticeResponse>.convertToStudentNoticeDatas(): List<TeacherNoticeData2> {
    return this.map { it.convertToStudentNoticeData() }
}

/**
 * Unlike the student form, this carries no teacher name and no read flag for the notice itself;
 * reading and replying appear only as counts.
 */
fun TeacherNoticeResponse.convertToTeacherNoticeData(): TeacherNoticeData {
    // The counts are derived from three inputs. With readCount 5, noReadCount 3 and replyCount 2,
    // the results are: received 8, read 5, replied 2, unread 3, read but not replied 3, not
    // replied 6.
    return TeacherNoticeData(
        id = this.id ?: "",
        teacherNotice = TeacherNotice(
            title = this.title ?: "",
            content = this.content ?: "",
            dateTime = this.createTime ?: ""
        ),
        receiveCount = this.readCount + this.noReadCount,

        readCount = this.readCount,
        replyCount = this.replyCount,
        unReadCount = this.noReadCount,
        readNotReplyCount = this.readCount - this.replyCount,
        unReplyCount = this.readCount + this.noReadCount - this.replyCount,

        newAsk = this.question,
        newAskIsRead = this.questionReadStatus.toBoolean(),
        newAskCount = this.questionNoReadCount,
    )
}

fun List<TeacherNoticeResponse>.convertToTeacherNoticeDatas(): List<TeacherNoticeData> {
    return this.map { it.convertToTeacherNoticeData() }
}
