/*
 * Maps the nullable leave response types onto the app's leave models. Parent records become
 * LeaveData, teacher records become FullLeaveData, and a list helper maps each parent record in
 * order. Both converters replace null strings with empty ones and pick the type and step enums
 * from the numeric codes. Any null or unknown code falls back to Default.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.FullLeaveData
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.model.data.LeaveType
import com.callaria.mingtongxue.utils.toBoolean

/**
 * images keeps imgUrl as it is, possibly null, while most other strings fall back to empty.
 */
fun LeaveDataResponse.convertToLeaveData() = LeaveData(
    id = id ?: "",
    reason = content ?: "",
    type = when (type) {
        // Example: type 1 gives Shijia and type 2 gives Bingjia, while 0, null or 5 give Default.
        1 -> LeaveType.Shijia
        2 -> LeaveType.Bingjia
        else -> LeaveType.Default
    },
    step = when (status) {
        1 -> LeaveStep.Agree
        2 -> LeaveStep.Disagree
        // Status 3 is a request the parent has revoked. The teacher converter below maps it the
        // same way.
        3 -> LeaveStep.Revoked
        else -> LeaveStep.Default
    },
    startTime = startTime ?: "",
    endTime = endTime ?: "",
    launchTime = applicationTime ?: "",
    handleTime = approvalTime ?: "",
    teacherOpinion = comments ?: "",
    images = imgUrl,
    parentIsRead = readStatus.toBoolean(),
    commitName = commitName ?: ""
)

/**
 * Status 3 maps to LeaveStep.Revoked, as in the parent converter. The ids, childName
 * and className pass through without null replacement.
 */
fun TeacherLeaveDataResponse.convertToFullLeaveData() = FullLeaveData(
    id = id ?: "",
    reason = content ?: "",
    type = when (type) {
        1 -> LeaveType.Shijia
        2 -> LeaveType.Bingjia
        else -> LeaveType.Default
    },
    step = when (status) {
        1 -> LeaveStep.Agree
        2 -> LeaveStep.Disagree
        3 -> LeaveStep.Revoked
        else -> LeaveStep.Default
    },
    startTime = startTime ?: "",
    endTime = endTime ?: "",
    launchTime = applicationTime ?: "",
    handleTime = approvalTime ?: "",
    teacherOpinion = comments ?: "",
    image = imgUrl,
    studentId = studentId,
    childId = childId,
    childName = childName,
    teacherId = teacherId,
    teacherName = teacherName ?: "",
    className = className
)

/**
 * The result has the same size and order as the input, and an empty list gives an empty list.
 */
fun List<LeaveDataResponse>.convertToLeaveDataList() = this.map { it.convertToLeaveData() }
