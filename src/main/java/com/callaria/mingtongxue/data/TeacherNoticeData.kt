/*
 * Summarizes one notice's delivery counts and receivers; the derived flags compare fixed counts,
 * while receiver and newAskIsRead are the only reassignable Compose state.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TeacherNoticeData(
    val id: String = "",
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val allCount: Int = 0,
    val receiveCount: Int = 0,
    val readCount: Int = 0,
    val replyCount: Int = 0,
    val unReadCount: Int = 0,
    val unReplyCount: Int = 0,
    val readNotReplyCount: Int = 0,
    val newAsk: String? = null,
    newAskIsRead: Boolean = false,
    receiver: List<Parent> = listOf()
) {
    /**
     * Counts are vals, so these flags never change after construction; replyCount 3 with
     * receiveCount 3 gives true, and both at 0 also gives true.
     */
    val isAllReply by derivedStateOf { replyCount == receiveCount }
    val isAllRead by derivedStateOf { readCount == receiveCount }
    /**
     * Compares allCount, while the other two flags compare against receiveCount.
     */
    val isAllReceive by derivedStateOf { allCount == receiveCount }
    var receiver by mutableStateOf(receiver)
    var newAskIsRead by mutableStateOf(newAskIsRead)
}
