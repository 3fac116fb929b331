/*
 * Holds one follower notice whose read flag is Compose state, so flipping isRead recomposes any UI
 * that reads it.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.BaseUser

class FansNotice(
    val id: String,
    val user: BaseUser,
    val dateTime: String = "2023-2-27 15:52",
    read: Boolean = false,
) {
    var isRead by mutableStateOf(read)
}
