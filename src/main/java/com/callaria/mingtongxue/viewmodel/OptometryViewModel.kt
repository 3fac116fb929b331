/*
 * Holds the optometry-record screen state for one selected child, with the records coming through
 * OptometryLive from the repository. LiveData from OptometryLive is observed in init and copied
 * into Compose state. A finished delete triggers a refresh. Selecting a child, or calling
 * refreshRecords, reloads the records for the current child's id with the current pageSize, so
 * setPageSize must be called first to take effect.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.Child
import com.callaria.mingtongxue.data.ChildMember
import com.callaria.mingtongxue.data.Member
import com.callaria.mingtongxue.data.OptometryData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.OptometryLive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class OptometryViewModel(repository: HomeSchoolRepository) : BaseViewModel(){
    val uiScope = CoroutineScope(Dispatchers.Main)
    private var pageSize = 3

    private val optometryLive = OptometryLive(repository)

    /**
     * This is the same list held by App, so changes made elsewhere appear here. currentChild is
     * only picked when this object is created.
     */
    val childMembers: SnapshotStateList<ChildMember> = App.childMembers
    /**
     * With no children, a placeholder with a default Child is used, and a refresh then asks for
     * that default child's id.
     */
    var currentChild by mutableStateOf(if(childMembers.isEmpty()) ChildMember(Child(), Member(), emptyList()) else childMembers[0])

    var optometryDataRecords by mutableStateOf(emptyList<OptometryData>())

    private val loadingState = optometryLive.isLoading()
    private val refreshingState = optometryLive.isRefreshing()
    var showDeleteSheet by mutableStateOf(false)
    var selectedRecord by mutableStateOf<OptometryData?>(null)

    init {
        optometryLive.optometryDatas.observeForever {
            optometryDataRecords = it
        }
        optometryLive.deleteResult.observeForever {
            //需要删除接口回调后，再刷新
            refreshRecords()
            setShowLoadingDialog(false)
        }
    }
    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }
    fun selectRecord(data: OptometryData) {
        selectedRecord = data
    }

    // 删除当前选中的记录
    fun deleteRecord() {
        // This does nothing when no record is selected. Otherwise the loading dialog stays up
        // until deleteResult fires.
        selectedRecord?.let { record ->
            setShowLoadingDialog(true)
            optometryLive.deleteRecord(record.id)
        }
    }
    fun selectChild(child: ChildMember) {
        currentChild = child
        refreshRecords()
    }
    fun isLoading(): MutableState<Boolean> {
        return loadingState
    }
    fun isRefreshing(): MutableState<Boolean>{
        return refreshingState
    }
    fun loadMoreRecords() {
        optometryLive.loadMoreRecords()
    }

    fun refreshRecords() {
        optometryLive.refreshRecords(currentChild.child.id, pageSize)
    }
}
