/*
 * Holds one school notice's fixed fields plus a read flag that Compose can observe, seeded from
 * the isRead constructor argument.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SchoolNoticeDetail(
    val id: String = "",
    val type: Int = SCHOOL_NOTICE_ZUOZI,
    val title: String = "",
    val content: String = "",
    val dateTime: String = "2023-2-24 14:02",
    val value1: String? = null,
    val value2: String? = null,
    val value3: String? = null,
    val detailId: String? = null,
    isRead: Boolean = false
) {
    /**
     * Only mutable field, so marking a notice read recomposes whatever reads it.
     */
    var isRead by mutableStateOf(isRead)
}
