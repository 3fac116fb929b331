/*
 * Names a notice and a list of member ids; the user defaults to the current app user.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

data class TeacherRemindRequest(
    val userId: String = App.appUser.id,
    val noticeId: String,
    val memberIds: List<String>,
)
