/*
 * Models one entry in a daily activity timeline. Type, title, time text and optional content are
 * fixed, and five display flags are Compose snapshot state. The companion builds two sample lists
 * once: a full school day of events, and a list holding only the three timetable markers. mockList
 * and mockEmptyList return those same instances, so flag changes made on returned items persist
 * across calls.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.UUID

class TrendsData(
    val type: TrendsType,
    val title: String,
    val ctime: String,
    val rawTime: String? = null,
    val content: String? = null,
    checked: Boolean = false,
    beforeThisTime: Boolean = false,
    beforeNextTime: Boolean = false,
    bigTopSpace: Boolean = false,
    bigBottomSpace: Boolean = false,
    val lazyKey: String = UUID.randomUUID().toString(),
) {
    /**
     * Snapshot state, so toggling it recomposes readers; in the full sample only the first entry
     * sets it.
     */
    var checked: Boolean by mutableStateOf(checked) // 是否是第一个
    /**
     * Set only in the marker-only list, where the third marker sets it.
     */
    var beforeThisTime: Boolean by mutableStateOf(beforeThisTime)
    /**
     * Set only in the marker-only list, where the second and third markers set it.
     */
    var beforeNextTime: Boolean by mutableStateOf(beforeNextTime)
    /**
     * Set, together with bigBottomSpace, on every entry of the marker-only list and on none of the
     * full list.
     */
    var bigTopSpace: Boolean by mutableStateOf(bigTopSpace)
    var bigBottomSpace: Boolean by mutableStateOf(bigBottomSpace)

    companion object {
        // Built once when the companion initialises. Events run in time order from 07:55 to 17:45,
        // and StaticTimelines entries mark 08:00, 14:00 and 17:30 between the recorded events.
        private val values: List<TrendsData> = mutableListOf(
            TrendsData(
                type = TrendsType.ArriveClassMorning,
                title = "到达教室",
                ctime = "07:55",
                content = "准时到达",
                checked = true,
            ),
            TrendsData(
                type = TrendsType.StaticTimelines,
                title = "上学时间",
                ctime = "08:00",
            ),
            TrendsData(
                type = TrendsType.NearWork,
                title = "长时间近距离用眼",
                ctime = "08:17",
                content = "3次"
            ),
            TrendsData(
                type = TrendsType.VisionTraining,
                title = "视力测训",
                ctime = "10:20",
                content = "认真度 85分"
            ),


            // 中午时间
            TrendsData(
                type = TrendsType.LunchBreak,
                title = "午休",
                ctime = "12:40",
                content = "时长 35分钟",
            ),
            TrendsData(
                type = TrendsType.ArriveClassAfternoon,
                title = "到达教室",
                ctime = "13:40",
                content = "准时到达",
            ),
            TrendsData(
                type = TrendsType.StaticTimelines,
                title = "上学时间",
                ctime = "14:00",
            ),
            TrendsData(
                type = TrendsType.NearWork,
                title = "长时间近距离用眼",
                ctime = "15:15",
                content = "1次",
            ),
            TrendsData(
                type = TrendsType.EyeExercise,
                title = "眼保健操",
                ctime = "16:10",
                content = "认真度 90分"
            ),


            TrendsData(
                type = TrendsType.NearWork,
                title = "长时间近距离用眼",
                ctime = "16:40",
                content = "1次",
            ),




            TrendsData(
                type = TrendsType.StaticTimelines,
                title = "放学时间",
                ctime = "17:30",
            ),

            TrendsData(
                type = TrendsType.LeaveClass,
                title = "离开教室",
                ctime = "17:45",
            ),
        )

        // Holds only the three StaticTimelines markers, for a day with no recorded events, each
        // with both spacing flags set.
        private val valuesEmpty: List<TrendsData> = mutableListOf(
            TrendsData(
                type = TrendsType.StaticTimelines,
                title = "上学时间",
                ctime = "08:00",
                bigTopSpace = true,
                bigBottomSpace = true
            ),
            TrendsData(
                type = TrendsType.StaticTimelines,
                title = "上学时间",
                ctime = "14:00",
                beforeNextTime = true,
                bigTopSpace = true,
                bigBottomSpace = true
            ),
            TrendsData(
                type = TrendsType.StaticTimelines,
                title = "放学时间",
                ctime = "17:30",
                beforeThisTime = true,
                beforeNextTime = true,
                bigTopSpace = true,
                bigBottomSpace = true
            ),

        )

        // Returns the stored list itself, not a copy, so every caller shares the same entries and
        // their state.
        fun mockEmptyList(): List<TrendsData> {
            return valuesEmpty
        }

        // Returns the shared full sample list; its entries are the same objects on every call.
        fun mockList(): List<TrendsData> {
            return values
        }
    }
}
