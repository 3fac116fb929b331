/*
 * Lists the certified children whose isMeLord flag is set, each paired with its own leave-list
 * loader, and tracks which one is selected. Screens pass a StudentLeaveData back into the load
 * methods, which act on that child's loader.
 */
package com.callaria.mingtongxue.viewmodel

import android.util.Log
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.Child
import com.callaria.mingtongxue.data.StudentLeaveData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.LeaveListDataLive

class StudentLeaveViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    /**
     * Each recomputation builds fresh loader objects, so pages loaded earlier do not carry over.
     */
    val children by derivedStateOf {
        App.childMembers.filter { it.child.certified && it.isMeLord }.map {
            StudentLeaveData(it.child, LeaveListDataLive(repository))
        }
    }

    var currentIndex by mutableIntStateOf(0)

    val currentChild by derivedStateOf {
        try {
            children[currentIndex]
        } catch (e: Exception) {
            // Falls back to an empty child when the index is out of range
            e.message?.let { Log.e("MingRepository", it) }
            StudentLeaveData(Child(), LeaveListDataLive(repository))
        }
    }

    fun firstLoad(child: StudentLeaveData) {
        refresh(child)
    }

    fun loadMore(child: StudentLeaveData) {
        child.leaveLive.loadMore()
    }

    fun refresh(child: StudentLeaveData) {
        // needRefresh is set before reloading by the child's id; firstLoad takes this same path.
        child.needRefresh = true
        child.leaveLive.refresh(child.child.id)
    }

    fun selectChild(index: Int) {
        currentIndex = index
    }
}
