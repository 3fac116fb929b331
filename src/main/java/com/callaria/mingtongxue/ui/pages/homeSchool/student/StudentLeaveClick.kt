package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.StudentLeaveData

/** 将点击某条请假记录的回调绑定为无参函数。 */
public fun makeStudentLeaveClickHandler(
    leaveData: StudentLeaveData,
    onStudentLeaveClicked: (StudentLeaveData) -> Unit
): () -> Unit = { onStudentLeaveClicked(leaveData) }
