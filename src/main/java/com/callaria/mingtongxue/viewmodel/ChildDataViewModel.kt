/*
 * Backs a per-child data page: it exposes the shared child list, a selected index and the web URL
 * for that child. currentChild and currentUrl are derived states, so they recompute when the index
 * or the list contents change. An out-of-range index, such as 0 on an empty list, is caught and
 * logged, and it yields null. The URL is then built with null ids.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.log

class ChildDataViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    private val showAskDialogState = mutableStateOf(false)
    val children: SnapshotStateList<ChildMember> by derivedStateOf { AppUser.childMembers }
    private val currentIndexState = mutableIntStateOf(0)
    val currentChild: ChildMember? by derivedStateOf {
        try {
            children[currentIndex]
        } catch (e: Exception) {
            e.log()
            null
        }
    }
    var currentIndex
        get() = currentIndexState.intValue
        set(value) {
            currentIndexState.intValue = value
        }

    val currentUrl by derivedStateOf {
        ServiceCreator.createDataWebUrl(
            "DataHomePage",
            "childId" to currentChild?.child?.id,
            "studentId" to currentChild?.child?.studentId
        )
    }

    var showAskDialog
        get() = showAskDialogState.value
        set(value) {
            showAskDialogState.value = value
        }

    /**
     * Any index is accepted here, and range errors appear only as a null currentChild.
     */
    fun selectChild(index: Int) {
        currentIndex = index
    }

}
