/*
 * Lists the current user's certified children for which isMeLord is set, each paired with its own
 * StudentNoticeListLive, and routes paging calls to the selected one. currentIndex picks the child
 * and currentChild is derived from it, so selectChild must run before loadMore or refresh to
 * target another child.
 */
package com.callaria.mingtongxue.viewmodel

import android.util.Log
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.Child
import com.callaria.mingtongxue.data.StudentNoticeData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.StudentNoticeListLive

class StudentNoticeViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    /**
     * Recomputed when its state inputs change, and every recomputation builds new list holders, so
     * pages loaded before are not carried over.
     */
    val children by derivedStateOf {
        App.childMembers.filter { it.child.certified && it.isMeLord }.map {
            StudentNoticeData(
                child = it.child,
                noticeListLive = StudentNoticeListLive(repository)
            )
        }
    }

    var currentIndex by mutableIntStateOf(0)

    // Falls back to an empty child when the index does not match any child
    val currentChild by derivedStateOf {
        // An out-of-range index, such as 2 with two children, lands in the catch and yields a
        // placeholder Child with a fresh list.
        try {
            children[currentIndex]
        } catch (ex: Exception) {
            Log.e("MingRepository", ex.message ?: return@derivedStateOf StudentNoticeData(
                child = Child(),
                noticeListLive = StudentNoticeListLive(repository)
            ))
            StudentNoticeData(
                child = Child(),
                noticeListLive = StudentNoticeListLive(repository)
            )
        }
    }

    fun selectChild(index: Int) {
        currentIndex = index
    }

    fun loadMore() {
        currentChild.noticeListLive.loadMore()
    }

    fun refresh() {
        currentChild.noticeListLive.refresh(currentChild.child.studentId)
    }

}
