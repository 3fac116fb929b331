/*
 * Holds a notice's title and time text as Compose state, so changing either one redraws the
 * composables that read it.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class JiaxiaotongNotice(title: String = "xxx考勤异常", ctime: String = "10分钟前") {
    var title by mutableStateOf(title)

    var ctime by mutableStateOf(ctime)
}
