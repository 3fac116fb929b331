/*
 * Maps AskLeaveData onto AskLeaveRequest, flattening the nested child, school and type objects
 * into plain IDs and an Int.
 */
@file:JvmName("AskLeaveRequestKt")

package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.model.data.AskLeaveData

fun AskLeaveData.convertToRequest(): AskLeaveRequest {
    // teacherId is not passed here, so it keeps its empty default.
    return AskLeaveRequest(
        userId = userId,
        childId = child.id,
        studentId = child.studentId,
        schoolId = child.school.id,
        type = type.type,
        imgUrl = imgUrl,
        startTime = startTime,
        endTime = endTime,
        content = reason
    )
}
