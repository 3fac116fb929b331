/*
 * Pages one class's homework list. refresh or loadMore puts a (class id, page) pair into
 * currentPage. switchMap turns that pair into a repository request, and noticeDatas folds each
 * reply into the accumulated list. The two Compose flags block overlapping requests and are
 * cleared when a reply is mapped. Deleting a homework item works the same way through its own id
 * LiveData and switchMap.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.MingApiPageResult
import com.callaria.mingtongxue.model.data.homeSchool.homework.TeacherHomeWorkData
import com.callaria.mingtongxue.model.response.TeacherHomeWorkResponse
import com.callaria.mingtongxue.model.response.convertToTeacherHomeWorkList
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class TeacherHomeWorkListLive(repository: HomeSchoolRepository) {
    // 是否在加载中
    val isLoading =  mutableStateOf(false)
    // 是否在刷新中   pair<班级Id,当前页数>
    var isRefreshing = mutableStateOf(false)
    /**
     * Holds the id and page last asked for, counting pages from 1. Each new value starts a new
     * repository call in place of the previous one.
     */
    private val currentPage = MutableLiveData<Pair<String, Int>>()

    // 全部推荐数据
    private var _allRecommendData: List<TeacherHomeWorkResponse> = emptyList()
    /**
     * Total page count from the last reply. It starts at 1, so the first loadMore is allowed to
     * ask for page 1.
     */
    private var allPagesRecommend = 1
    private val _newRecommends = currentPage.switchMap { repository.getTeacherHomeWorkList(it) }
    val noticeDatas: LiveData<List<TeacherHomeWorkData>> = _newRecommends.map {
        // Both flags are cleared on every reply, even one with no page result, so loadMore and
        // refresh are not left blocked.
        isLoading.value = false
        isRefreshing.value = false
        val res = it.unifiedPageResult()
        res?.let { result ->
            val pageResult = result.result as MingApiPageResult<TeacherHomeWorkResponse>?
            pageResult?.let { page ->
                allPagesRecommend = page.pages
                // Page 1 replaces the held list and later pages append to it. For example, 10 held
                // records plus page 2's 10 records make 20.
                val thisPage = when {
                    currentPage.value?.second == 1 -> page.records
                    else -> _allRecommendData.plus(page.records)
                }
                _allRecommendData = thisPage
            }
        }
        // When the reply carries no page result, the previously held list is emitted again.
        _allRecommendData.convertToTeacherHomeWorkList()
    }

    // 删除作业
    private val _deleteHomeWorkData = MutableLiveData<String>()
    private val _deleteHomeWorkResult =
        _deleteHomeWorkData.switchMap { repository.teacherDeleteHomeWork(it) }
    val deleteHomeWorkResult = _deleteHomeWorkResult.map {
        it.unifiedResult(true)
    }


    fun loadMore() {
        if (isRefreshing.value) return
        if (isLoading.value) return
        val (teacherId, page) = currentPage.value ?: Pair("", 0)
        // With page 2 held and 3 pages in total, page 3 is requested. Once the page equals the
        // total, nothing is sent.
        if (page < allPagesRecommend) {
            isLoading.value = true
            currentPage.value = Pair(teacherId, page + 1)
        }
        mingLog("current= $page,allpage = $allPagesRecommend")
    }

    /**
     * Blank ids are ignored. Otherwise the request restarts at page 1, so the list is replaced
     * when that reply arrives.
     */
    fun refresh(classId: String) {
        if (classId.isBlank()) {
            return
        }
        isRefreshing.value = true
        currentPage.value = Pair(classId, 1)
    }

    fun teacherDeleteHomeWork(homeWorkId: String){
        mingLog("delete homeWork")
        _deleteHomeWorkData.value = homeWorkId
    }

}
