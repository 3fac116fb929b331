package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.utils.formatterDateTime
import com.callaria.mingtongxue.utils.mingErrorLog

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * 家长发起的请假. startTime and endTime are "yyyy-MM-dd HH:mm:ss" strings kept in step with the
 * times picked in the wheel sheets.
 */
class AskLeaveData(
    userId: String = AppUser.user.id,
    child: Child = Child(),
    type: LeaveType = LeaveType.Default,
    imgUrl: String? = null,
    startTime: String = "",
    endTime: String = "",
    reason: String = "",
) {
    var userId by mutableStateOf(userId)

    var child by mutableStateOf(child)

    var type: LeaveType by mutableStateOf(type)

    // "shortUrl^name,shortUrl^name"
    var imgUrl: String? by mutableStateOf(imgUrl)

    var startTime by mutableStateOf(startTime)

    var endTime by mutableStateOf(endTime)

    var reason by mutableStateOf(reason)

    var selectedStartTime: LocalDateTime by mutableStateOf(LocalDateTime.now())
        private set

    var selectedEndTime: LocalDateTime by mutableStateOf(LocalDateTime.now())
        private set

    /**
     * Takes a start time given as text, e.g. the attendance time of an absence message. Text that
     * does not parse leaves the start time unset.
     */
    fun putStartTime(time: String) {
        try {
            putSelectStartTime(LocalDateTime.parse(time, formatterDateTime))
        } catch (e: Exception) {
            mingErrorLog("putStartTime: ${e.message}")
        }
    }

    fun putSelectStartTime(time: LocalDateTime) {
        selectedStartTime = time
        startTime = time.format(formatter)
    }

    fun putSelectEndTime(time: LocalDateTime) {
        selectedEndTime = time
        endTime = time.format(formatter)
    }

    /**
     * Clears the end time; the end wheel then opens one minute after the start.
     */
    fun resetSelectedEndTime() {
        endTime = ""
        selectedEndTime = selectedStartTime.plusMinutes(1)
    }

    /**
     * Same rule as LeaveData: over a day, more than 30 leftover minutes round the hours up. Empty
     * until both times are set.
     */
    val duration: String get() = run {
        if (startTime.isNotBlank() && endTime.isNotBlank()) {
            val duration = Duration.between(selectedStartTime, selectedEndTime)
            var day = duration.toDays()
            var hour = duration.toHours() % 24
            val minute = duration.toMinutes() % 60
            if (day > 0) {
                if (minute > 30) {
                    hour += 1
                }
                if (hour > 23) {
                    day += 1
                    hour = 0L
                }
                if (hour > 0) "$day 天 $hour 小时" else "$day 天"
            } else {
                if (hour > 0) "$hour 小时 $minute 分钟" else "$minute 分钟"
            }
        } else {
            ""
        }
    }

    private companion object {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
