/*
 * Holds nullable notice counts and a nullable list of school notice entries, and converts them in
 * one call into HomeNoticeFullData with non-null counts.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.HomeNoticeFullData

data class HomeNoticeFullResponse(
    val schoolNoticeNum: Int? = 0,
    val schoolHome: List<HomeNoticeSchoolResponse>? = null,
    val attendanceNum: Int? = 0,
    val teacherNoticeNum: Int? = 0,
    val teacherAssignmentQuestionNum: Int? = 0,
    val leaveNoticeNum: Int? = 0,
    val classNoticeNum: Int? = 0,
    val classAssignmentNoticeNum: Int? = 0,
    val studentCommentNum: Int? = 0
) {
    /**
     * Each null count becomes 0, so a response with only classNoticeNum = 3 yields 3 there and 0
     * everywhere else; schoolHome stays null when absent rather than becoming an empty list, and
     * each present entry is mapped through convertToMingMessageList.
     */
    public fun convertToHomeNoticeFullData(): HomeNoticeFullData {
        return HomeNoticeFullData(
            classNoticeNum = this.classNoticeNum ?: 0,
            leaveNoticeNum = this.leaveNoticeNum ?: 0,
            classAssignmentNoticeNum = this.classAssignmentNoticeNum ?: 0,
            studentCommentNum = this.studentCommentNum ?: 0,
            attendanceNum = this.attendanceNum ?: 0,
            teacherNoticeNum = this.teacherNoticeNum ?: 0,
            teacherAssignmentQuestionNum = this.teacherAssignmentQuestionNum ?: 0,
            schoolNoticeNum = this.schoolNoticeNum ?: 0,
            schoolHome = this.schoolHome?.convertToMingMessageList()
        )
    }
}
