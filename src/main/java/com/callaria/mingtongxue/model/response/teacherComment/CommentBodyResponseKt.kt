/*
 * Maps each comment payload, in order, to a parent or teacher record through the per-item
 * converters; an empty list maps to an empty list.
 */
package com.callaria.mingtongxue.model.response.teacherComment

import com.callaria.mingtongxue.viewmodel.homeSchool.CommentRecord
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentRecord

fun List<CommentBodyResponse>.convertToCommentRecords(): List<CommentRecord> {
    return this.map { it.convertToCommentRecord() }
}

fun List<CommentBodyResponse>.convertToTeacherCommentRecords(): List<TeacherCommentRecord> {
    return this.map { it.convertToTeacherCommentRecord() }
}
