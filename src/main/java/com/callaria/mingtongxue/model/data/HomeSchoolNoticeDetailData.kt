/*
 * Carries one notice's detail for display. Fixed fields stay plain vals. Ask count, hot asks,
 * parent reply and the remind times are Compose state, so they can be reassigned after loading and
 * the screen recomposes.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class HomeSchoolNoticeDetailData(
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val replyCount: Int = 0,
    val unReplyCount: Int = 0,
    askCount: Int = 0,
    ask: NoticeAsk? = null,
    hotAsks: List<NoticeAsk>? = null,
    parentReply: ParentReply? = null,
    val images: List<FileInfo>? = null,
    val files: List<FileInfo>? = null,
    val readList: List<NoticeReceiver>? = null,
    val unReadList: List<NoticeReceiver>? = null,
    val unReplyList: List<String>? = null,
    val teacherName: String = "",
    val createTime: String = "",
    lastRemindReadTime: String = "",
    lastRemindReplyTime: String = "",
    val isLoaded: Boolean = false,
) {

    /**
     * Size of readList, or 0 when the list is null; three receivers give 3.
     */
    val readCount: Int by derivedStateOf { readList?.size ?: 0 }

    /**
     * Same rule for unReadList: a null list counts as 0.
     */
    val unReadCount: Int by derivedStateOf { unReadList?.size ?: 0 }

    var askCount by mutableIntStateOf(askCount)

    var hotAsks: List<NoticeAsk>? by mutableStateOf(hotAsks)

    var parentReply: ParentReply? by mutableStateOf(parentReply)

    /**
     * Seeded from the constructor argument, default empty string.
     */
    var lastRemindReadTime: String by mutableStateOf(lastRemindReadTime)

    var lastRemindReplyTime: String by mutableStateOf(lastRemindReplyTime)

}
