/*
 * Wraps a member who received a notice and keeps their selection, read status and reply as Compose
 * state, so views update when these change.
 */
package com.callaria.mingtongxue.data

import com.callaria.mingtongxue.model.data.Member
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class NoticeReceiver(
    val member: Member, reply: NoticeReply? = null, selected: Boolean = false,
    isRead: Boolean = false
) {
    var selected by mutableStateOf(selected)

    var isRead by mutableStateOf(isRead)

    var reply by mutableStateOf(reply)
}
