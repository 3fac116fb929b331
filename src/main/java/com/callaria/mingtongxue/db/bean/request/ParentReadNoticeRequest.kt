/*
 * Carries a notice id and a userId taken from App.appUser when omitted.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

data class ParentReadNoticeRequest(
    val id: String,
    val userId: String = App.appUser.id
)
