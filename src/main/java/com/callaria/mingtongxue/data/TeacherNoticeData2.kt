/*
 * Holds a notice with its ids, teacher name and replied flag; only newAskIsRead is Compose state
 * and can change after construction.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TeacherNoticeData2(
    val id: String = "",
    val noticeId: String = "",
    val teacherName: String = "",
    val isReplied: Boolean = false,
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val newAsk: String? = null,
    newAskIsRead: Boolean = false
) {
    var newAskIsRead by mutableStateOf(newAskIsRead)
}
