/*
 * Holds three notice counters as Compose mutable int state, so a composable reading any count
 * recomposes when it is reassigned.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class HomeSchoolNoticeData(
    schoolNoticeCount: Int = 0,
    attendanceCount: Int = 0,
    leaveNoticeCount: Int = 0
) {
    // 通知数量
    var schoolNoticeCount by mutableIntStateOf(schoolNoticeCount)

    /**
     * Seeded from the constructor argument, which defaults to 0.
     */
    var attendanceCount by mutableIntStateOf(attendanceCount)

    // 请假数量
    var leaveNoticeCount by mutableIntStateOf(leaveNoticeCount)
}
