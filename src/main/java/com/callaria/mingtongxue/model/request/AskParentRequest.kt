/*
 * Holds a message about a student; userId defaults to AppUser.user.id, read when the instance is
 * built.
 */
package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.AppUser

data class AskParentRequest(
    val studentName: String,
    val memberId: String,
    val dateTime: String,
    val content: String,
    val userId: String = AppUser.user.id
)
