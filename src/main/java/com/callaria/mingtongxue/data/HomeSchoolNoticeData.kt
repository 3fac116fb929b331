package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App

class HomeSchoolNoticeData(
    schoolNoticeCount:Int = 0,
    attendanceCount:Int = 0,
    leaveNoticeCount:Int = 0,
) {

    var schoolNoticeCount by mutableIntStateOf(schoolNoticeCount)
    var attendanceCount by mutableIntStateOf(attendanceCount)
    var leaveNoticeCount by mutableIntStateOf(leaveNoticeCount)

    // Without a student only attendance notices are counted
    val allUnreadCount by derivedStateOf {
        if (App.hasStudent){
            schoolNoticeCount + attendanceCount + leaveNoticeCount
        }else{
           attendanceCount
        }
    }

}
