/*
 * Maps a server trend record to TrendsData for a timeline, then walks the converted list to set
 * flags that depend on each item's neighbours. Conversion translates the numeric type code and
 * formats busiTime, keeping the raw string for time checks. The list pass reads the previous and
 * next items, so it must run on the whole ordered list.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.TrendsData
import com.callaria.mingtongxue.model.data.TrendsType
import com.callaria.mingtongxue.utils.hhmm
import com.callaria.mingtongxue.utils.isCurrentTimeBefore

data class StudentTrendResponse(
    val id: String?,
    val type: Int?,
    val busiTime: String?,
    val title: String?,
    val content: String?
) {
    fun convertToTrendsData(): TrendsData {
        // Codes 10 to 13 all become StaticTimelines; 9, null or any other unlisted code becomes
        // Empty.
        val type = when (type) {
            1 -> TrendsType.ArriveClassMorning // 上午到校
            2 -> TrendsType.LeaveClass // 放学
            3 -> TrendsType.NearWork // 近距离作业
            4 -> TrendsType.VisionTraining // 视能训练
            5 -> TrendsType.EyeExercise //眼保健操
            6 -> TrendsType.LunchBreak // 午休
            7 -> TrendsType.ArriveClassAfternoon // 下午到校
            8 -> TrendsType.ArriveClassNight // 晚上到校
            10, 11, 12, 13 -> TrendsType.StaticTimelines
            else -> TrendsType.Empty
        }
        // A null busiTime gives an empty display time, while rawTime stays null, so the later time
        // checks treat it as not passed.
        val time = busiTime?.hhmm() ?: ""
        // 传递原始数据用于状态计算
        val rawTime = busiTime
        val title = title ?: ""
        val des = content
        return TrendsData(type, title, time, rawTime, des)
    }
}

/**
 * 数组 ->TrendsData数组
 */
fun List<StudentTrendResponse>.convertToTrendsDataList(): List<TrendsData> {
    val trendsData = this.map { it.convertToTrendsData() }
    trendsData.forEachIndexed { index, it ->
        if (index > 0) {
            val lastSign = trendsData[index - 1]
            // For example, types 10, 11, 1 give the first item bigBottomSpace and the second item
            // bigTopSpace.
            if (it.type == TrendsType.StaticTimelines && lastSign.type == TrendsType.StaticTimelines) {
                // 设置大间隔
                it.bigTopSpace = true
            }
        }
        // 计算当前数据时间是否在当前时间之前
        val currentTimeStr = it.rawTime
        it.beforeThisTime = currentTimeStr != null && currentTimeStr.isCurrentTimeBefore()
        // The last item never sets beforeNextTime, so it keeps its default value.
        if (index < trendsData.size - 1) {
            val nextSign = trendsData[index + 1]
            if (it.type == TrendsType.StaticTimelines && nextSign.type == TrendsType.StaticTimelines) {
                // 设置大间隔
                it.bigBottomSpace = true
            }
            // 计算下一个时间是否在当前时间之前
            val nextTimeStr = nextSign.rawTime
            it.beforeNextTime = nextTimeStr != null && nextTimeStr.isCurrentTimeBefore()
        }
    }
    return trendsData
}
