/*
 * Holds a notice's title, content and date text as Compose state, so edits recompose readers; the
 * date defaults to a fixed literal.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TeacherNotice(
    title: String = "",
    content: String = "",
    dateTime: String = "2023-2-14"
) {
    var title by mutableStateOf(title)
    var content by mutableStateOf(content)
    var dateTime by mutableStateOf(dateTime)
}
