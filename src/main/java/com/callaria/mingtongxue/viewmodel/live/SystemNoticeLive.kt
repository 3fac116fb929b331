/*
 * Notices are loaded page by page. refresh and loadMore set currentPage, switchMap asks the
 * repository for that page, and the notices map merges each reply into one accumulated list.
 * isRefreshing and isLoading block overlapping requests and are cleared by the map when a reply
 * returns. allPages, taken from each reply, limits how far loadMore can go.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.model.response.convertToMingMessageList
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.utils.mingLog

/**
 * 获取所有推荐模块的viewModel
 */
class SystemNoticeLive(repository: SystemNoticeRepository) {

    //当前页数
    private val currentPage = MutableLiveData<Int>()

    //总页数
    private var allPages = 1

    //首先加载新推荐
    private val _newRecommends = currentPage.switchMap { repository.getSystemNotices(it) }
    private var _allRecommendData: List<MingMessage> = emptyList()
    val notices = _newRecommends.map {
        isLoading.value = false
        isRefreshing.value = false
        it.unifiedPageResult()?.result?.let {
            allPages = it.pages
            // Page 1 replaces the list and later pages append, so 10 records from page 1 plus 10
            // from page 2 give 20; a reply without a result re-emits the previous list.
            _allRecommendData = if (currentPage.value == 1) {
                it.records.convertToMingMessageList()
            } else {
                _allRecommendData + it.records.convertToMingMessageList()
            }
        }
        _allRecommendData
    }

    /**
     * 下拉刷新效果
     */
    val isRefreshing = mutableStateOf(false)

    fun refresh() {
        //已经在刷新中了
        if (!isRefreshing.value) {
            isRefreshing.value = true
            currentPage.value = 1
        }
    }

    //加载更多数据
    val isLoading = mutableStateOf(false)
    fun loadMore() {
        // Before any request currentPage is null, so current is 0 and loadMore fetches page 1. At
        // 3 of 3 pages nothing more is requested.
        val current = currentPage.value ?: 0
        //如果当前加载过了，以及正在刷新加载中的都不允许加载下一页
        if (isLoading.value || isRefreshing.value) return
        if (current < allPages) {
            isLoading.value = true
            currentPage.value = current + 1
        }
        mingLog("current= $current,allpage = $allPages")
    }
}
