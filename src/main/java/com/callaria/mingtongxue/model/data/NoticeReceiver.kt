/*
 * Wraps a member who receives a notice with observable selection, read and reply state, so the UI
 * updates whenever any of these is set.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class NoticeReceiver(
    val member: Member,
    reply: NoticeReply? = null,
    selected: Boolean = false,
    isRead: Boolean = false,
) {
    var selected by mutableStateOf(selected)
    var isRead by mutableStateOf(isRead)
    var reply: NoticeReply? by mutableStateOf(reply)
}
