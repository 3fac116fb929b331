package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.StudentNoticeData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.ChildLive
import com.callaria.mingtongxue.viewmodel.live.StudentCommentRecordLive
import com.callaria.mingtongxue.viewmodel.live.StudentNoticeListLive

class ViewCommentsViewModel(
    repository: HomeSchoolRepository
) : BaseViewModel() {

    val children by derivedStateOf {
        AppUser.childMembers.filter {
            it.child.certified && it.isMeLord()
        }.map {
            StudentShellData(it.child, StudentCommentRecordLive(repository))
        }
    }

    var currentIndex by mutableIntStateOf(0)
    val currentChild by derivedStateOf {
        try {
            children[currentIndex]
        } catch (e: Exception) {
            mingErrorLog(e.message.toString())
            // 返回一个默认值
            StudentNoticeData(Child(), StudentNoticeListLive(repository))
        }
    }
    private val childLive = ChildLive(repository)

    init {
        childLive.redPoints.observeForever {
            it?.forEach {
                val noticeData =
                    children.firstOrNull { notice -> notice.child.id == it.childId }
                noticeData?.unreadCount = it.num ?: 0
            }
        }
    }

    fun putChild(child: Child?, onIndexChange: (Int) -> Unit) {
        currentIndex =
            children.indexOfFirst { it.child.id == child?.id }.takeIf { it != -1 } ?: 0
        mingLog("currentIndex: $currentIndex")
        onIndexChange(currentIndex)
    }

    fun selectChild(index: Int) {
        currentIndex = index
    }

    fun refreshRedPoints() {
        if (children.isNotEmpty()) {
            childLive.getChildCommentRedPoints(children.map { it.child.id })
        }
    }

}
