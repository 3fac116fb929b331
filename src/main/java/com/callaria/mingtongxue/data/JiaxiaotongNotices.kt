/*
 * Groups a fixed list of notices with an unread flag; only the flag is observable Compose state.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class JiaxiaotongNotices(val notices: List<JiaxiaotongNotice>, unread: Boolean = false) {
    var unread by mutableStateOf(unread)
}
