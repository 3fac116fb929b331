/*
 * Pages a teacher's notices the same way. refresh or loadMore sets a (teacher id, page) pair,
 * switchMap fetches that page, and noticeDatas merges each reply into the held list. isLoading and
 * isRefreshing stop new page requests while one is pending and are reset in the mapping step.
 * Deletion is a separate chain: an id set in _deleteNoticeData triggers the repository delete, and
 * deleteNoticeResult exposes the outcome.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.MingApiPageResult
import com.callaria.mingtongxue.model.data.TeacherNoticeData
import com.callaria.mingtongxue.model.response.TeacherNoticeResponse
import com.callaria.mingtongxue.model.response.convertToTeacherNoticeDatas
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class TeacherNoticeListLive(repository: HomeSchoolRepository) {
    // 是否在加载中
    val isLoading =  mutableStateOf(false)
    // 是否在刷新中   pair<老师Id,当前页数>
    var isRefreshing = mutableStateOf(false)
    /**
     * Each value set here replaces the active notice request with one for this id and page.
     */
    private val currentPage = MutableLiveData<Pair<String, Int>>()

    // 全部推荐数据
    private var _allRecommendData: List<TeacherNoticeResponse> = emptyList()
    /**
     * Updated from each reply's page count. loadMore only advances while the held page is below
     * it.
     */
    private var allPagesRecommend = 1
    private val _newRecommends = currentPage.switchMap { repository.getTeacherNotices(it) }
    val noticeDatas: LiveData<List<TeacherNoticeData>> = _newRecommends.map {
        isLoading.value = false
        isRefreshing.value = false
        // The flags above were already reset, so a failed or empty reply still ends the loading
        // state.
        val res = it.unifiedPageResult()
        res?.let { result ->
            val pageResult = result.result as MingApiPageResult<TeacherNoticeResponse>?
            pageResult?.let { page ->
                allPagesRecommend = page.pages
                val thisPage = when {
                    // This reads the page currently held, which is the one just requested. Page 1
                    // starts the list over, and any other page is appended after the held notices.
                    currentPage.value?.second == 1 -> page.records
                    else -> _allRecommendData.plus(page.records)
                }
                _allRecommendData = thisPage
            }
        }
        _allRecommendData.convertToTeacherNoticeDatas()
    }

    // 删除通知
    private val _deleteNoticeData = MutableLiveData<String>()
    private val _deleteNoticeResult =
        _deleteNoticeData.switchMap { repository.teacherDeleteNotice(it) }
    val deleteNoticeResult = _deleteNoticeResult.map {
        it.unifiedResult(true)
    }


    fun loadMore() {
        if (isRefreshing.value) return
        if (isLoading.value) return
        val (teacherId, page) = currentPage.value ?: Pair("", 0)
        // For example, page 3 of 3 stops here, while page 1 of 3 moves on to page 2.
        if (page < allPagesRecommend) {
            isLoading.value = true
            currentPage.value = Pair(teacherId, page + 1)
        }
        mingLog("current= $page,allpage = $allPagesRecommend")
    }

    fun refresh(teacherId: String) {
        if (teacherId.isBlank()) {
            return
        }
        // isRefreshing makes loadMore return early until the page-1 reply is mapped.
        isRefreshing.value = true
        currentPage.value = Pair(teacherId, 1)
    }

    fun teacherDeleteNotice(noticeId: String){
        mingLog("delete notice")
        // Setting a new id starts the repository delete, and deleteNoticeResult reports its
        // result.
        _deleteNoticeData.value = noticeId
    }

}
