/*
 * Pages through point records for one student in the same way. currentPage holds a (studentId,
 * page) pair, switchMap fetches that page from ChildRepository, and allDatas replaces or extends
 * the kept list before converting it. Both loading flags are cleared on each emission, and they
 * block loadMore while set.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.response.growthCenter.PointRecordResponse
import com.callaria.mingtongxue.model.response.growthCenter.convertToPointRecordList
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.utils.mingLog

class StudentPointRecordLive(repository: ChildRepository) {
    var isLoading = mutableStateOf(false)
    var isRefreshing = mutableStateOf(false)

    private val currentPage = MutableLiveData<Pair<String, Int>>()
    /**
     * A fresh pair starts a new fetch, and switchMap detaches the previous repository source, so
     * later emissions from an older request are not delivered.
     */
    private val _newDatas = currentPage.switchMap { repository.getPointRecordList(it) }
    private var allPages = 1
    private var _allDatas = emptyList<PointRecordResponse>()

    val allDatas = _newDatas.map {

        isLoading.value = false
        isRefreshing.value = false

        // A missing result keeps _allDatas and allPages unchanged, and the old list is converted
        // again.
        it.unifiedPageResult()?.result?.let { tmp ->
            allPages = tmp.pages
            val newData = if (currentPage.value?.second == 1) {
                // 重新刷新，数据前面应该被清空
                tmp.records
            } else {
                // 非第一页则需要拼接到原有数据后面
                _allDatas + tmp.records
            }
            _allDatas = newData
        }
        _allDatas.convertToPointRecordList()
    }

    /**
     * 加载数据
     */
    fun refresh(studentId: String) {
        // The guard here is an in-flight refresh rather than a blank id, so a second refresh
        // before the first response arrives is ignored.
        if (isRefreshing.value) return
        isRefreshing.value = true
        currentPage.value = Pair(studentId, 1)
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        if (isRefreshing.value || isLoading.value) return

        val current = (currentPage.value ?: Pair("", 0))
        val studentId = current.first
        val count = current.second
        // count is the page last requested. After a refresh with allPages = 1, the check 1 < 1
        // fails and nothing more is fetched.
        if (count < allPages) {
            isLoading.value = true
            val newCount = count + 1
            currentPage.value = Pair(studentId, newCount)
        }
        mingLog("current= $count,allpage = $allPages")
    }
}
