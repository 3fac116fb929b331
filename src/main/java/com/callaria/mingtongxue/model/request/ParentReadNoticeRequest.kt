/*
 * Marks a notice read; userId defaults to AppUser.user's id.
 */
package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.AppUser

data class ParentReadNoticeRequest(
    val id: String,
    val userId: String = AppUser.user.id,
)
