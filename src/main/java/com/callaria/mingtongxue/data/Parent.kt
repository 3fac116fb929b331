/*
 * Keeps one member's notice state: the selected, read and replied flags and the reply each start
 * from a constructor argument and live in Compose state, so screens reading them recompose when
 * they change.
 */
package com.callaria.mingtongxue.data

import com.callaria.mingtongxue.model.data.Member
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class Parent(
    val member: Member,
    reply: TeacherNoticeReply? = null,
    selected: Boolean = false,
    isRead: Boolean = false,
    isReply: Boolean = false,
) {
    var selected by mutableStateOf(selected)
    var isRead by mutableStateOf(isRead)
    var isReply by mutableStateOf(isReply)
    var reply by mutableStateOf(reply)
}
