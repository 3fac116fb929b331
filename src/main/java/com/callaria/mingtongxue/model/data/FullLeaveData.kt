package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.utils.formatterDateTime
import com.callaria.mingtongxue.utils.fullOssUrl
import java.time.Duration
import java.time.LocalDateTime

/**
 * 请假详情 as the teacher sees it: the leave plus the student and teacher it belongs to.
 */
class FullLeaveData(
    id: String = "",
    reason: String = "",
    type: LeaveType = LeaveType.Bingjia,
    step: LeaveStep = LeaveStep.Default,
    startTime: String = "",
    endTime: String = "",
    launchTime: String = "",
    handleTime: String = "",
    teacherOpinion: String = "",
    // "url^file_name,url^file_name,url^file_name"
    image: String? = null,
    // 学生信息
    childId: String = "",
    // 假期学生id
    studentId: String = "",
    childName: String = "",
    // 老师信息
    teacherId: String = "",
    teacherName: String = "",
    className: String = ""
) {
    var id by mutableStateOf(id)
    // 请假理由
    var reason by mutableStateOf(reason)
    // 请假类型：病假 or 事假
    var type by mutableStateOf(type)
    // 假期状态：待审核、请假成功、请假驳回等
    var step by mutableStateOf(step)

    /**
     * Any step other than Default counts as handled by the teacher.
     */
    val teacherHandled by derivedStateOf { this.step != LeaveStep.Default }
    // 请假开始时间
    var startTime by mutableStateOf(startTime)
    // 请假结束时间
    var endTime by mutableStateOf(endTime)
    // 申请提交时间
    var launchTime by mutableStateOf(launchTime)
    // 老师处置时间
    var handleTime by mutableStateOf(handleTime)
    // 老师反馈
    var teacherOpinion by mutableStateOf(teacherOpinion)

    /**
     * The step label followed by the opinion text, e.g. step.content + teacherOpinion.
     */
    val teacherOpinionShow by derivedStateOf { "${this.step.content}${this.teacherOpinion}" }
    // 图片
    val images by derivedStateOf {
        // A null or blank image yields null, not an empty list.
        image?.takeIf { it.isNotBlank() }?.run {
            split(",").map {
                val result = it.split("^")
                // An entry "url^name" gives ImageInfo(name, full url); any other entry becomes the
                // url with an empty name.
                if (result.size == 2) {
                    ImageInfo(result[1], "${result[0].fullOssUrl()}")
                } else {
                    ImageInfo("", "${it.fullOssUrl()}")
                }
            }
        }
    }
    // 学生信息
    var childId by mutableStateOf(childId)
    var studentId by mutableStateOf(studentId)
    var childName by mutableStateOf(childName)
    // 老师信息
    var teacherId by mutableStateOf(teacherId)
    var teacherName by mutableStateOf(teacherName)
    var className by mutableStateOf(className)

    /**
     * Both times must match formatterDateTime or parse throws; blank times give "".
     */
    val duration by derivedStateOf {
        if (this.startTime.isNotBlank() && this.endTime.isNotBlank()) {
            val duration =
                Duration.between(LocalDateTime.parse(this.startTime, formatterDateTime), LocalDateTime.parse(this.endTime, formatterDateTime))

            // 天数
            var day = duration.toDays()
            // 剩余小时
            var hour = duration.toHours() % 24
            // 剩余分钟
            val minute = duration.toMinutes() % 60
            // From one day up, over 30 minutes rounds the hour up and 24 hours carry into a day: 1
            // day 23 h 45 min shows "2 天".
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
}
