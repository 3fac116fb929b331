/*
 * Holds a notice's detail: the hot ask, the parent reply and the ask count are observable Compose
 * state, while the read and unread counts come from the fixed receiver lists.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class HomeSchoolNoticeDetailData(
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val replyCount: Int = 0,
    val unReplyCount: Int = 0,
    askCount: Int = 0,
    hotAsk: NoticeAsk? = null,
    parentReply: ParentReply? = null,
    val images:List<FileInfo>? = null,
    val files:List<FileInfo>? = null,
    val readList:List<NoticeReceiver>? = null,
    val unReadList:List<NoticeReceiver>? = null

) {

    var hotAsk by mutableStateOf(hotAsk)
    var parentReply by mutableStateOf(parentReply)
    /**
     * A null list counts as 0, and 3 receivers give 3; a plain list is not snapshot state, so the
     * value is not recomputed.
     */
    val readCount by derivedStateOf {
        readList?.size ?: 0
    }

    val unReadCount by derivedStateOf {
        unReadList?.size ?: 0
    }

    var askCount by mutableStateOf(askCount)

}
