package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.db.bean.response.HomeNoticeSchoolResponse

class HomeNoticeData(
    schoolUnreadCount:Int = 0,
    likeUnreadCount:Int = 0,
    replyAtUnreadCount:Int = 0,
    fansUnreadCount:Int = 0,
    systemUnreadCount:Int = 0,
    latestNotices:List<HomeNoticeSchoolResponse>? = null,
) {

    var schoolUnreadCount by mutableStateOf(schoolUnreadCount)
    var likeUnreadCount by mutableStateOf(likeUnreadCount)
    var replyAtUnreadCount by mutableStateOf(replyAtUnreadCount)
    var fansUnreadCount by mutableStateOf(fansUnreadCount)
    var latestNotices by mutableStateOf(latestNotices)
    var systemUnreadCount by mutableStateOf(systemUnreadCount)

    val socialUnreadCount by derivedStateOf {
        likeUnreadCount + replyAtUnreadCount + fansUnreadCount + systemUnreadCount
    }

    val
            allUnreadCount by derivedStateOf {
        schoolUnreadCount + socialUnreadCount
    }


}
