/*
 * Holds one comment entry; lazyKey defaults to a fresh random UUID, so otherwise equal records
 * still differ.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import java.util.UUID

data class TeacherCommentRecord(
    val id: String,
    val studentName: String,
    val content: String,
    val shell: Int,
    val ctime: String,
    val method: String?,
    val lazyKey: String = UUID.randomUUID().toString(),
)
