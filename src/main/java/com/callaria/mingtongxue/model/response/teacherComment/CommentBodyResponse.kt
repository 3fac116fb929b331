/*
 * Maps one nullable comment payload into the two view records used by the home-school screens.
 * Null strings become empty and a null shell count becomes zero. Both conversions use the same
 * sign rule for shells and format createTime with formatWeek.
 */
package com.callaria.mingtongxue.model.response.teacherComment

import com.callaria.mingtongxue.utils.formatWeek
import com.callaria.mingtongxue.utils.toBoolean
import com.callaria.mingtongxue.viewmodel.homeSchool.CommentRecord
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentRecord

data class CommentBodyResponse (
    val id: String?,
    val studentId: String?,
    val teacherId: String?,
    val measure: String?,
    val teacherName: String?,
    val createTime: String?,
    val studentName: String?,
    val shellNum: Int?,
    val type: Int?,
    val content: String?,
    val readStatus: Any?,
) {
    fun convertToCommentRecord(): CommentRecord {
        // type 1 means shells were deducted, so the score is negative
        val actualShellNum = if (type == 1) -(shellNum ?: 0) else (shellNum ?: 0)
        // A null teacherName yields an empty name; otherwise the teacher suffix is appended.
        return CommentRecord(
            id = id.orEmpty(),
            teacherName = teacherName?.plus("老师").orEmpty(),
            content = content.orEmpty(),
            shell = actualShellNum,
            method = measure,
            ctime = createTime?.formatWeek().orEmpty(),
            read = readStatus.toBoolean(),
        )
    }

    fun convertToTeacherCommentRecord(): TeacherCommentRecord {
        // This uses the same sign rule as the parent record: type 1 with shellNum 5 gives -5, any
        // other type keeps 5, and a null shellNum gives 0.
        val actualShellNum = if (type == 1) -(shellNum ?: 0) else (shellNum ?: 0)
        // Unlike the parent record, this one carries the student name and has no teacher name or
        // read state.
        return TeacherCommentRecord(
            id = id.orEmpty(),
            studentName = studentName.orEmpty(),
            content = content.orEmpty(),
            shell = actualShellNum,
            ctime = createTime?.formatWeek().orEmpty(),
            method = measure,
        )
    }
}
