package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 *
 * @property member Member
 * @property selected Boolean
 * @property reply TeacherNoticeReply?
 * @property isRead Boolean
 * @property isReply Boolean
 * @constructor
 */
class Parent(
    val member: Member,
    reply: TeacherNoticeReply? = null,
    selected: Boolean = false,
    isRead: Boolean = false,
    isReply: Boolean = false
) {
    /**
     * member is fixed. reply and isReply are stored separately, so setting one leaves the other as
     * it was.
     */
    var selected by mutableStateOf(selected)
    var isRead by mutableStateOf(isRead)
    var isReply by mutableStateOf(isReply)
    var reply by mutableStateOf(reply)
}
