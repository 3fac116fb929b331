/*
 * Holds a teacher's comment on a student; teacher id and name default to the current AppUser's
 * values, or empty strings when null.
 */
package com.callaria.mingtongxue.model.request.teacherComment

import com.callaria.mingtongxue.AppUser

data class TeacherCommentRequest(
    val studentId: String,
    val content: String,
    val type: Int,
    val shellNum: Int,
    val teacherId: String = AppUser.user.teacherId ?: "",
    val teacherName: String = AppUser.user.teacherName ?: "",
    val measure: String? = null)
