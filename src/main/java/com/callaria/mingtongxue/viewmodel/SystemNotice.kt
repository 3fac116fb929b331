/*
 * Holds one system notice; only isRead is Compose state, so marking it read recomposes readers
 * while the other fields stay fixed.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SystemNotice(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val type: Int = 0,
    val dateTime: String = "2023-04-06 15:52",
    isRead: Boolean = false,
) {
    var isRead by mutableStateOf(isRead)
}
