/*
 * Holds one sent notice with its delivery counts. The receiver list, the new-ask read flag and the
 * pending ask count are Compose snapshot state, so UI that reads them recomposes when they are
 * set. The all-reply, all-read and all-receive flags each compare a count against receiveCount.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.UUID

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
    newAskCount: Int = 0,
    receiver: List<Parent> = listOf(),
    val lazyKey: String = UUID.randomUUID().toString()
) {
    // 接收人
    var receiver: List<Parent> by mutableStateOf(receiver)

    // 新咨询是否已读
    var newAskIsRead: Boolean by mutableStateOf(newAskIsRead)

    // 待处理的咨询数量
    private val newAskCountState = mutableIntStateOf(newAskCount)
    /**
     * Reads and writes go through the private int state, so callers assign it like a plain Int.
     */
    var newAskCount
        get() = newAskCountState.intValue
        set(value) {
            newAskCountState.intValue = value
        }

    // 是否全部回复
    val isAllReply: Boolean by derivedStateOf {
        // True only when the two counts match, e.g. 12 replies of 12 received gives true and 11 of
        // 12 gives false.
        replyCount == receiveCount
    }

    // 是否全部已读
    val isAllRead: Boolean by derivedStateOf {
        readCount == receiveCount
    }

    // 是否全部接收
    val isAllReceive: Boolean by derivedStateOf {
        // Compares allCount with receiveCount, e.g. 40 total and 38 received gives false.
        allCount == receiveCount
    }
}
