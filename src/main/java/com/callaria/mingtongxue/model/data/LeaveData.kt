/*
 * Holds one leave request as Compose snapshot state, so UI that reads its fields recomposes when
 * they change. Constructor arguments seed the mutable fields. The derived values (display opinion,
 * parsed images, handled flag and duration text) recompute from those fields when they are read.
 * lazyKey is fixed for the instance's life.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.utils.formatterDateTime
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.log

import java.time.Duration
import java.time.LocalDateTime
import java.util.UUID

class LeaveData(
    id: String = "",
    reason: String = "",
    type: LeaveType = LeaveType.Bingjia,
    step: LeaveStep = LeaveStep.Default,
    startTime: String = "",
    endTime: String = "",
    launchTime: String = "",
    handleTime: String = "",
    teacherOpinion: String = "",
    images: String? = null,
    parentIsRead: Boolean = false,
    commitName: String = "",
    lazyKey: String = UUID.randomUUID().toString(),
) {
    /**
     * Plain val, not state; defaults to a fresh random UUID per instance, so two objects built
     * with defaults never share it.
     */
    val lazyKey = lazyKey
    var id by mutableStateOf(id)

    var reason by mutableStateOf(reason)

    var type by mutableStateOf(type)

    var step by mutableStateOf(step)

    var startTime by mutableStateOf(startTime)

    var endTime by mutableStateOf(endTime)

    var launchTime by mutableStateOf(launchTime)

    var handleTime by mutableStateOf(handleTime)

    var teacherOpinion by mutableStateOf(teacherOpinion)

    var commitName by mutableStateOf(commitName)

    val teacherOpinionShow by derivedStateOf {
        // A blank or whitespace-only opinion shows as "无".
        if (this.teacherOpinion.isBlank()) "无" else this.teacherOpinion
    }

    // Entries are separated by ",", each either "url^name" or a bare url
    val images by derivedStateOf {
        // Parsed only from the constructor string; no mutable field backs it, so the list does not
        // change after construction. Null or blank gives an empty list.
        if (images.isNullOrBlank())
            emptyList()
        else
            images.split(",").map { item ->
                item.split("^").let {
                    // Exactly two parts means "url^name": the name comes after "^" and the url
                    // part goes through fullOssUrl. Anything else, such as "a^b^c", is handled by
                    // the next branch.
                    if (it.size == 2) {
                        ImageInfo(name = it[1], url = fullOssUrl(it[0]))
                    } else {
                        // Otherwise the whole entry is taken as the url with an empty name.
                        ImageInfo(name = "", url = fullOssUrl(item))
                    }
                }
            }
    }

    var parentIsRead by mutableStateOf(parentIsRead)

    /**
     * Every step other than Default counts as handled, Revoked included.
     */
    val teacherHandled by derivedStateOf {
        this.step != LeaveStep.Default
    }

    val duration by derivedStateOf {
        try {
            var result = ""
            // If either time is blank, the result stays "" without parsing.
            if (this.startTime.isNullOrBlank().not() && this.endTime.isNullOrBlank().not()) {
                // Both strings must match formatterDateTime; a mismatch throws and lands in the
                // catch.
                val startDateTime = LocalDateTime.parse(this.startTime, formatterDateTime)
                val endDateTime = LocalDateTime.parse(this.endTime, formatterDateTime)
                val duration = Duration.between(startDateTime, endDateTime)
                var days = duration.toDays()
                var hours = duration.toHours() % 24
                val minutes = duration.toMinutes() % 60
                // From one day up, leftover minutes over 30 round the hour up, and 24 hours carry
                // into a day. For example, 1 day 23 h 45 min becomes "2 天".
                if (days > 0) {
                    if (minutes > 30) {
                        hours += 1
                    }
                    if (hours > 23) {
                        days += 1
                        hours = 0
                    }
                    result = if (hours > 0) {
                        "$days 天 $hours 小时"
                    } else {
                        "$days 天"
                    }
                } else {
                    // Under a day there is no rounding, so 2 h 5 min gives "2 小时 5 分钟" and 40 min
                    // gives "40 分钟".
                    result = if (hours > 0) {
                        "$hours 小时 $minutes 分钟"
                    } else {
                        "$minutes 分钟"
                    }
                }
            }
            result
        } catch (e: Exception) {
            // A parse failure is logged and the duration shows as an empty string.
            e.log()
            ""
        }
    }

    /**
     * Reading the derived properties here evaluates them, including the date parsing for duration.
     */
    override fun toString(): String {
        return "LeaveData(" +
                "lazyKey='$lazyKey', " +
                "id='$id', " +
                "reason='$reason', " +
                "type=$type, " +
                "step=$step, " +
                "startTime='$startTime', " +
                "endTime='$endTime', " +
                "launchTime='$launchTime', " +
                "handleTime='$handleTime', " +
                "teacherOpinion='$teacherOpinion', " +
                "commitName='$commitName', " +
                "teacherOpinionShow='$teacherOpinionShow', " +
                "images=$images, " +
                "parentIsRead=$parentIsRead, " +
                "teacherHandled=$teacherHandled, " +
                "duration='$duration')"
    }


}
