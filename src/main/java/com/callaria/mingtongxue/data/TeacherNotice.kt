/*
 * Holds a notice's title, content and dateTime as mutable Compose state; dateTime stays a plain
 * string with a fixed default.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TeacherNotice(title: String = "", content: String = "", dateTime: String = "2023-2-14") {
    var title by mutableStateOf(title)
    var content by mutableStateOf(content)
    var dateTime by mutableStateOf(dateTime)
}
