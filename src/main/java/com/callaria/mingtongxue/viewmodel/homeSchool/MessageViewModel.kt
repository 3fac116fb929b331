/*
 * Holds what a parent's notice page shows: children keeps the AppUser child members that are
 * certified and pass isMeLord, each paired with its own notice list loader, and currentChild is
 * picked from them by currentIndex. refreshRedPoints asks childLive for counts by child id, and
 * the observer set up in init writes each returned count onto the matching entry's unreadCount.
 * Each time children is recomputed, map builds new entries, so counts written earlier stay on the
 * old ones.
 */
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
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.ChildLive
import com.callaria.mingtongxue.viewmodel.live.StudentNoticeListLive

/**
 * 家长查看通知
 */
class MessageViewModel(
    repository: HomeSchoolRepository
) : BaseViewModel() {

    /**
     * Certified children I am lord of, each with its own notice list loader.
     */
    val children by derivedStateOf {
        AppUser.childMembers.filter {
            it.child.certified && it.isMeLord()
        }.map {
            StudentNoticeData(it.child, StudentNoticeListLive(repository))
        }
    }

    var currentIndex by mutableIntStateOf(0)
    val currentChild by derivedStateOf {
        try {
            // An index outside the list (index 0 when no child qualifies, or a stale index after
            // the list shrinks) throws; the error is logged and an entry for an empty Child is
            // returned instead.
            children[currentIndex]
        } catch (e: Exception) {
            mingErrorLog(e.message.toString())
            // 返回一个默认值
            StudentNoticeData(Child(), StudentNoticeListLive(repository))
        }
    }

    // 孩子通知红点数据
    private val childLive = ChildLive(repository)

    init {
        // A null num sets the count to 0. A response whose childId matches no child is ignored.
        childLive.redPoints.observeForever {
            // A null list of responses changes nothing.
            it?.forEach { response ->
                children.firstOrNull { notice -> notice.child.id == response.childId }?.unreadCount = response.num ?: 0
            }
        }
    }

    fun selectChild(index: Int) {
        // The index is not range-checked here; an invalid one gives the empty fallback entry.
        currentIndex = index
    }

    fun refreshRedPoints() {
        // When no child qualifies, no request is sent.
        if (children.isNotEmpty()) {
            childLive.getChildNoticeRedPoints(children.map { it.child.id })
        }
    }
}
