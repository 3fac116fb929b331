/*
 * Shows a child's homework list page by page, using the same trigger pattern. Writing a (child id,
 * page) pair to currentPage makes switchMap fetch that page. The mapped homeWorkDatas replaces the
 * stored records on page 1 and appends them on later pages. refresh starts again at page 1, and
 * loadMore asks for the page after the last one requested.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.response.TeacherHomeWorkResponse
import com.callaria.mingtongxue.model.response.convertToTeacherHomeWorkList
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.utils.mingLog

class StudentHomeWorkListLive(repository: HomeSchoolRepository) {
    // 是否正在加载
    val isLoading = mutableStateOf(false)

    // 是否正在刷新
    var isRefreshing = mutableStateOf(false)
    private val currentPage = MutableLiveData<Pair<String, Int>>()

    /**
     * Each new pair issues getStudentHomeWorkList; only the result for the latest pair is passed
     * on.
     */
    private val _newRecommends = currentPage.switchMap { result ->
        repository.getStudentHomeWorkList(result)
    }

    //所有数据
    private var _allRecommendData: List<TeacherHomeWorkResponse> = emptyList()

    // 已知的总页数，初始值为1
    private var allPagesRecommend = 1
    val homeWorkDatas = _newRecommends.map { result ->
        // 处理返回的数据
        isLoading.value = false
        isRefreshing.value = false
        val data = result.unifiedPageResult()?.result
        if (data != null) {
            // 更新总页数
            allPagesRecommend = data.pages

            _allRecommendData = if (currentPage.value?.second == 1) {
                data.records
            } else {
                _allRecommendData + data.records
            }
        }
        _allRecommendData.convertToTeacherHomeWorkList()
    }

    /**
     * 刷新
     */
    fun refresh(childId: String) {
        //childId为空则不进行刷新
        if (childId.isBlank()) {
            return
        }
        // Unlike the comment list, this refresh sends a request even when a refresh is already
        // running.
        isRefreshing.value = true
        currentPage.value = childId to 1
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        //如果正在加载、正在刷新、或者已达到最后一页，则不进行加载
        if (isRefreshing.value || isLoading.value) return
        // The next page comes from the last requested page, not the last loaded one; after page 2
        // is requested, loadMore asks for page 3.
        val (categoryId, currentPageIndex) = currentPage.value ?: ("" to 0)
        // Once the requested page reaches the known page count, for example 4 of 4, no request is
        // made.
        if (currentPageIndex < allPagesRecommend) {
            isLoading.value = true
            currentPage.value = categoryId to currentPageIndex + 1
        }
        mingLog("current= $currentPageIndex,allpage = $allPagesRecommend")
    }
}
