/*
 * Lists the reasons a class call can end, from the teacher or big-screen side; being sealed, a
 * when can match every case.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

sealed class LeaveReason {
    data object TeacherLeave : LeaveReason()

    data object TeacherCancel : LeaveReason()

    data object BigScreenLeave : LeaveReason()

    data object BigScreenReject : LeaveReason()

    data object BigScreenOffline : LeaveReason()

    data object BigScreenBusy : LeaveReason()

    data object TeacherTimeOutCancel : LeaveReason()
}
