package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.AppUser

/**
 * 转让监护人
 */
data class ChangeLordRequest(
    val childId: String,
    val transUserId: String,
    val lordUserId: String = AppUser.user.id
)
