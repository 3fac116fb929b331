/*
 * Keeps the point records of the selected child for a Compose screen. refresh and loadMore ask
 * StudentPointRecordLive for data, and each list that allDatas emits is copied into records, which
 * the UI reads.
 */
package com.callaria.mingtongxue.viewmodel.child

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.growthCenter.PointRecord
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.StudentPointRecordLive

class PointRecordViewModel(
    repository: ChildRepository
) : BaseViewModel() {
    /**
     * Holds an empty list until allDatas emits for the first time.
     */
    var records by mutableStateOf<List<PointRecord>>(listOf())

    // 标题, 积分记录文案
    val title = "积分记录"

    // 已选择的孩子
    val childMember: ChildMember? by derivedStateOf { App.selectedChild }

    /**
     * One loader is shared by refresh and loadMore, so loadMore continues from the student that
     * refresh last loaded.
     */
    val pointRecordLive = StudentPointRecordLive(repository)

    init {
        refresh()
        pointRecordLive.allDatas.observeForever {
            records = it
        }
    }

    fun loadMore() {
        mingLog("pointRecordLive.loadMore()")
        pointRecordLive.loadMore()
    }

    fun refresh() {
        // If the selected child, its child or its studentId is null, nothing reloads and records
        // keeps its previous list.
        childMember?.child?.studentId?.let { studentId ->
            pointRecordLive.refresh(studentId)
        }
    }
}
