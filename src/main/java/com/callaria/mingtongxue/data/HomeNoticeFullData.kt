package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.db.bean.response.HomeNoticeSchoolResponse

class HomeNoticeFullData(
    likeUnreadCount:Int = 0,
    replyAtUnreadCount:Int = 0,
    fansUnreadCount:Int = 0,
    systemUnreadCount:Int = 0,

    classNoticeUnreadCount:Int = 0,
    leaveUnreadCount:Int = 0,
    homeWorkUnreadCount:Int = 0,
    attendanceUnreadCount:Int = 0,
    schoolLatestUnreadCount:Int = 0,

    latestSchoolNotices:List<HomeNoticeSchoolResponse>? = null,
) {

    var likeUnreadCount by mutableIntStateOf(likeUnreadCount)
    var replyAtUnreadCount by mutableIntStateOf(replyAtUnreadCount)
    var fansUnreadCount by mutableIntStateOf(fansUnreadCount)
    var systemUnreadCount by mutableIntStateOf(systemUnreadCount)

    var classNoticeUnreadCount by mutableIntStateOf(classNoticeUnreadCount)
    var leaveUnreadCount by  mutableIntStateOf(leaveUnreadCount)
    var homeWorkUnreadCount by mutableIntStateOf(homeWorkUnreadCount)
    var attendanceUnreadCount by mutableIntStateOf(attendanceUnreadCount)
    var schoolLatestUnreadCount by mutableIntStateOf(schoolLatestUnreadCount)

    var latestSchoolNotices by mutableStateOf(latestSchoolNotices)

    val socialUnreadCount by derivedStateOf {
        likeUnreadCount + replyAtUnreadCount + fansUnreadCount + systemUnreadCount
    }

    val
            allUnreadCount by derivedStateOf {
        classNoticeUnreadCount + leaveUnreadCount +  homeWorkUnreadCount +attendanceUnreadCount +  socialUnreadCount
    }

    val hasUnreadSchoolNotices by derivedStateOf {
        schoolLatestUnreadCount > 0
    }

}
