/*
 * Holds a course's start and end time strings, which are read as 24-hour HH:mm values.
 */
package com.callaria.mingtongxue.model.response

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * java.time needs API level 26 (O).
 */
@RequiresApi(Build.VERSION_CODES.O)
class ClassCourse(private val startTime: String?, private val endTime: String?) {
    /**
     * "08:30" parses; "8:30" throws DateTimeParseException.
     */
    private fun getTime(time: String): LocalTime {
        return LocalTime.parse(
            time,
            DateTimeFormatter.ofPattern("HH:mm")
        )
    }

    override fun toString(): String {
        return "ClassCourse(startTime=$startTime, endTime=$endTime)"
    }
}
