/*
 * Names a notice to remind about; userId defaults to AppUser.user.id, which is read each time an
 * instance is built.
 */
package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.AppUser

data class TeacherRemindRequest(
    val noticeId: String,
    val userId: String = AppUser.user.id,
    val memberIds: List<String>? = null,
    val remindType: Int = 0,
)
