/*
 * Exposes a child's leave records as paged LiveData and passes read and revoke requests to the
 * repository. Each trigger LiveData is switchMapped to a repository call, and the result is mapped
 * through unifiedResult or unifiedPageResult. loadMore takes the child id and page from the last
 * page request. The isLoading and isRefreshing flags stop a new page request while one is pending.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.response.LeaveDataResponse
import com.callaria.mingtongxue.model.response.convertToLeaveDataList
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class LeaveListDataLive(repository: HomeSchoolRepository) {
    private val _readLeaveData = MutableLiveData<String>()
    private val _readLeaveResult = _readLeaveData.switchMap { leaveIds ->
        repository.parentReadLeaves(leaveId = leaveIds!!)
    }
    val readLeaveResult = _readLeaveResult.map { result -> result.unifiedResult() }
    private val _revokeLeaveData = MutableLiveData<String>()
    private val _revokeLeaveResult = _revokeLeaveData.switchMap { leaveId ->
        repository.parentRevokeLeave(leaveId = leaveId!!)
    }
    val revokeLeaveResult = _revokeLeaveResult.map { result ->
        result.unifiedResult(true)
    }
    val isLoading = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    private val currentRecommendPage = MutableLiveData<Pair<String, Int>>()
    private var _allRecommendData: List<LeaveDataResponse> = emptyList()
    private val _newRecommends = currentRecommendPage.switchMap { page ->
        repository.parentGetLeaveData(page!!)
    }
    /**
     * Updated from the pages field of each successful page response, so loadMore knows when to
     * stop.
     */
    private var allPagesRecommend = 1
    /**
     * Both flags are cleared for every response, even a failed one. On failure the records already
     * loaded are emitted again unchanged.
     */
    val leaveDatas = _newRecommends.map { result ->
        isLoading.value = false
        isRefreshing.value = false
        result.unifiedPageResult()?.result?.also { list ->
            allPagesRecommend = list.pages
            // The first page replaces the loaded records, later pages are appended
            currentRecommendPage.value.also {
                if (it != null && it.second == 1) {
                    _allRecommendData = list.records
                } else {
                    _allRecommendData = _allRecommendData + list.records
                }
            }
        }
        _allRecommendData.convertToLeaveDataList()
    }

    fun loadMore() {
        if (!isRefreshing.value && !isLoading.value) {
            val currentItem = currentRecommendPage.value ?: Pair("",0)
            val childId = currentItem.first
            val pageNum = currentItem.second
            val next = pageNum + 1
            // For example, at page 2 of 3 this asks for page 3. At page 3 of 3 nothing is
            // requested and isLoading stays false.
            if (pageNum < allPagesRecommend) {
                isLoading.value = true
                currentRecommendPage.value = childId to  next
            }
            mingLog("current= $pageNum,allpage = $allPagesRecommend")
        }
    }

    fun parentReadLeaves(ids: List<LeaveData>) {
        // For example, if a and c are unread and b is read, this sends "a,c". If every item is
        // already read, no request is made.
        val newIds = ids.filter {
            !it.parentIsRead
        }.joinToString(separator = ",", transform = {
            it.id
        })
        if (newIds.isNotBlank()) {
            _readLeaveData.value = newIds
        }
    }

    fun parentRevokeLeave(leaveId: String) {
        _revokeLeaveData.value = leaveId
    }

    fun refresh(childId: String) {
        // Page 1 makes leaveDatas replace the loaded records instead of appending to them.
        if (childId.isBlank()) return
        isRefreshing.value = true
        currentRecommendPage.value = childId to 1
    }
}
