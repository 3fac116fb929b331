/*
 * Holds one student's attendance-change request and derives, as Compose state, a confirmation
 * question built from the student name, the formatted date, the time and the new tag.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

import com.callaria.mingtongxue.utils.colorHtmlString
import com.callaria.mingtongxue.utils.formatDateAgo

class AskTeacherData(
    val studentName: String,
    val date: String,
    val time: String,
    val tag: String
) {

    val title = ""

    val content by derivedStateOf {
        "您确定要将${studentName.colorHtmlString()}在${date.formatDateAgo()}${time}的出勤状态改为${tag.colorHtmlString()}吗？"
    }

}
