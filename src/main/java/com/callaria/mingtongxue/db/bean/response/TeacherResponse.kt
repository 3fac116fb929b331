/*
 * Holds a teacher's id, real name and optional avatar.
 */
package com.callaria.mingtongxue.db.bean.response

data class TeacherResponse(
        val id: String,
        val realName: String,
        val avatar: String?)
