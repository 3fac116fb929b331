/*
 * Pages through notices for one student. refresh and loadMore write a (studentId, page) pair into
 * currentPage, switchMap fetches that page from the repository, and noticeDatas merges the records
 * into the kept list and converts it for display. isLoading and isRefreshing are Compose states
 * that are set before a request and cleared on every emission. loadMore does nothing while either
 * flag is set, and it never goes past the page count from the last successful response.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.response.StudentNoticeResponse
import com.callaria.mingtongxue.model.response.convertToStudentNoticeDatas
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.utils.mingLog

class StudentNoticeListLive(repository: HomeSchoolRepository) {

    val isLoading = mutableStateOf(false)
    var isRefreshing = mutableStateOf(false)

    private val currentPage = MutableLiveData<Pair<String, Int>>()

    private var _allRecommendData = emptyList<StudentNoticeResponse>()
    /**
     * Starts at 1 and is overwritten with pages from each successful response.
     */
    private var allPagesRecommend = 1

    private val _newRecommends = currentPage.switchMap {
        repository.getStudentNotices(it)
    }

    val noticeDatas = _newRecommends.map { result ->
        isLoading.value = false
        isRefreshing.value = false

        // When unifiedPageResult yields no result, the kept list and page count stay as they were,
        // and the previous list is emitted again.
        result.unifiedPageResult()?.result?.let {
            allPagesRecommend = it.pages
            // The page is read at emission time. Page 1 replaces the list, while later pages put
            // their records after the ones already kept.
            val newData = if (currentPage.value?.second == 1) {
                // 第一页数据需要全部替换
                it.records
            } else {
                // 非第一页则需要拼接到原有数据后面
                _allRecommendData + it.records
            }
            _allRecommendData = newData
        }
        _allRecommendData.convertToStudentNoticeDatas()
    }

    /**
     * 加载数据
     */
    fun refresh(studentId: String) {
        // A blank id starts no request and leaves isRefreshing unchanged.
        if (studentId.isBlank()) return
        this.isRefreshing.value = true
        currentPage.value = Pair(studentId, 1)
    }

    fun loadMore() {
        if (isRefreshing.value || isLoading.value) return
        val current = (currentPage.value ?: Pair("", 0))
        val studentId = current.first
        val count = current.second
        // Example: with allPagesRecommend = 3 and page 2 loaded, the next call requests page 3. At
        // page 3 the check fails, so no request is made and no loading flag is set.
        if (count < allPagesRecommend) {
            isLoading.value = true
            val newCount = count + 1
            currentPage.value = Pair(studentId, newCount)
        }
        mingLog("current= $count,allpage = $allPagesRecommend")
    }

}
