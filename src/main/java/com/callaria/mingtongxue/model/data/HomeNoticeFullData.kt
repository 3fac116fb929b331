/*
 * Holds the home page message counts for each kind and the latest school messages as Compose state
 * seeded from the constructor. Counts can be updated in place after a reload, and readers
 * recompose without the object being replaced.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 首页消息数量及最新学校消息. Each count is Compose state.
 */
class HomeNoticeFullData(
    classNoticeNum: Int = 0,
    leaveNoticeNum: Int = 0,
    classAssignmentNoticeNum: Int = 0,
    studentCommentNum: Int = 0,
    attendanceNum: Int = 0,
    teacherNoticeNum: Int = 0,
    teacherAssignmentQuestionNum: Int = 0,
    schoolNoticeNum: Int = 0,
    schoolHome: List<MingMessage>? = null,
) {
    /**
     * Int state holders store the counts without boxing. Nothing here clamps or checks the values,
     * so a negative or stale count is shown as given.
     */
    var classNoticeNum by mutableIntStateOf(classNoticeNum)
    var leaveNoticeNum by mutableIntStateOf(leaveNoticeNum)
    var classAssignmentNoticeNum by mutableIntStateOf(classAssignmentNoticeNum)
    var studentCommentNum by mutableIntStateOf(studentCommentNum)
    var attendanceNum by mutableIntStateOf(attendanceNum)
    var teacherNoticeNum by mutableIntStateOf(teacherNoticeNum)
    var teacherAssignmentQuestionNum by mutableIntStateOf(teacherAssignmentQuestionNum)
    var schoolNoticeNum by mutableIntStateOf(schoolNoticeNum)

    // 学校最新消息
    var schoolHome: List<MingMessage>? by mutableStateOf(schoolHome)
}
