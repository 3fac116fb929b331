/*
 * Holds a teacher record as received; only the avatar may be null.
 */
package com.callaria.mingtongxue.model.response

data class TeacherResponse(
    val id: String,
    val realName: String,
    val avatar: String?
)
