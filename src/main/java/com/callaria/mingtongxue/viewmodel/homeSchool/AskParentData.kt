/*
 * Holds one absent student's details and builds the query message for that student's parent. The
 * content is HTML with the name coloured by colorHtmlString and the date shown through
 * formatDateAgo.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

import com.callaria.mingtongxue.utils.colorHtmlString
import com.callaria.mingtongxue.utils.formatDateAgo

class AskParentData(
    val studentName: String,
    val memberId: String,
    val date: String,
    val time: String,
    private val arrivalTime: String,
) {
    val title by derivedStateOf { "向${studentName}家长发送询问消息" }
    val content by derivedStateOf { "${colorHtmlString(studentName)}家长您好，${colorHtmlString(studentName)}在${date.formatDateAgo()}${time}未出勤，请尽快处理" }
    /**
     * Appends seconds to arrivalTime, so "08:30" becomes "<date> 08:30:00".
     */
    val dateTime by derivedStateOf { "$date $arrivalTime:00" }

    /**
     * Leaves out title, date, time and arrivalTime, which show only inside content and dateTime.
     */
    override fun toString(): String {
        return "AskParentData(studentName='$studentName', memberId='$memberId', content='$content', dateTime='$dateTime')"
    }
}
