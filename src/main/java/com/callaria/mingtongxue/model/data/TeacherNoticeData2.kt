/*
 * Holds one notice as one recipient sees it. Teacher name, replied flag and notice content are
 * fixed at construction. The new-ask read flag, the pending ask count and the read flag are
 * Compose snapshot state that UI can update in place.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.UUID

class TeacherNoticeData2(
    val id: String = "",
    val noticeId: String = "",
    val teacherName: String = "",
    val isReplied: Boolean = false,
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val newAsk: String? = null,
    newAskCount: Int = 0,
    newAskIsRead: Boolean = false,
    isRead: Boolean = false,
    val lazyKey: String = UUID.randomUUID().toString()
) {
    // 新咨询是否已读
    var newAskIsRead: Boolean by mutableStateOf(newAskIsRead)
    // 待处理的咨询数量
    private val newAskCountState = mutableIntStateOf(newAskCount)
    /**
     * Backed by an int snapshot state, so setting it notifies Compose readers like the other
     * mutable fields.
     */
    var newAskCount
        get() = newAskCountState.intValue
        set(value) {
            newAskCountState.intValue = value
        }
    // 是否已读
    var isRead: Boolean by mutableStateOf(isRead)
}
