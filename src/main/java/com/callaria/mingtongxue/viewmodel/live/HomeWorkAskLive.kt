/*
 * Wraps the home-school repository's homework-question calls as LiveData chains for screens to
 * observe. Each action method logs, then sets a request into its own private MutableLiveData;
 * switchMap turns each new value into a repository call, and map passes the result through
 * unifiedResult. The question list keeps paging state here: refreshAsks starts at page 1,
 * loadMoreAsks asks for the next page, and askDatas joins the pages. Reply paging keeps no list:
 * the caller passes the current page and page count back into loadMoreAskReply. Compose
 * MutableState flags block overlapping loads and are cleared when a result passes through map.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskReplyRequest
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskRequest
import com.callaria.mingtongxue.model.response.HomeWorkQuestionResponse
import com.callaria.mingtongxue.model.response.convertToNoticeAskList
import com.callaria.mingtongxue.model.response.convertToNoticeAskReply
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class HomeWorkAskLive(repository: HomeSchoolRepository) {
    //提交作业问题
    private val _askData = MutableLiveData<HomeWorkAskRequest>()
    private val _askResult =
        _askData.switchMap { data -> repository.commitHomeWorkAsk(data) }
    val askNoticeResult = _askResult.map { result -> unifiedResult(result, true) }

    fun commitHomeWorkAsk(data: HomeWorkAskRequest) {
        mingLog("commitHomeWorkAsk")
        _askData.value = data
    }

    //回复作业问题
    private val _askReplyData = MutableLiveData<HomeWorkAskReplyRequest>()
    private val _askReplyResult =
        _askReplyData.switchMap { data -> repository.commitHomeWorkAskReply(data) }
    val askReplyResult = _askReplyResult.map { result -> unifiedResult(result, true) }

    fun commitAskReply(data: HomeWorkAskReplyRequest) {
        mingLog("commitAskReply")
        _askReplyData.value = data
    }

    //置顶作业问题
    private val _topAskData = MutableLiveData<Pair<String, Int>>()
    private val _topAskResult =
        _topAskData.switchMap { data -> repository.teacherTopHomeWorkAsk(data) }
    val topAskResult = _topAskResult.map { result -> unifiedResult(result, true) }

    fun teacherTopAsk(questionId: String, status: Int) {
        mingLog("teacherTopAsk")
        _topAskData.value = Pair(questionId, status)
    }

    //删除作业问题回复
    private val _deleteAskReplyData = MutableLiveData<String>()
    private val _deleteAskReplyResult =
        _deleteAskReplyData.switchMap { data -> repository.deleteHomeWorkAskReply(data) }
    val deleteAskReplyResult = _deleteAskReplyResult.map { result -> unifiedResult(result, true) }

    fun deleteAskReply(replyId: String) {
        mingLog("deleteAskReply")
        _deleteAskReplyData.value = replyId
    }

    //删除作业问题
    private val _deleteAskData = MutableLiveData<String>()
    private val _deleteAskResult =
        _deleteAskData.switchMap { data -> repository.deleteHomeWorkAsk(data) }
    val deleteAskResult = _deleteAskResult.map { result -> unifiedResult(result, true) }

    fun deleteAsk(askId: String) {
        mingLog("deleteAsk")
        _deleteAskData.value = askId
    }

    //关于问题列表的查询
    val isAsksLoading: MutableState<Boolean> = mutableStateOf(false)
    private var isAsksRefreshing: MutableState<Boolean> = mutableStateOf(false)
    private val currentPage = MutableLiveData<Pair<String, Int>>()

    //分页递增，
    private var _allRecommendData = emptyList<HomeWorkQuestionResponse>()
    /**
     * Total page count from the last list result. It starts at 1, so loadMoreAsks after a refresh
     * requests nothing until a result reports more pages.
     */
    private var allPagesRecommend = 1
    private val _newRecommends = currentPage.switchMap { pair ->
        repository.getHomeWorkAskList(pair)
    }
    /**
     * The loading flags are reset only inside this map, so askDatas needs an active observer or
     * later loads stay blocked.
     */
    val askDatas = _newRecommends.map { data ->
        isAsksLoading.value = false
        isAsksRefreshing.value = false
        val result = unifiedPageResult(data)?.result
        // When the result is null, total stays 0 and the list is rebuilt from the records already
        // held.
        var total = 0
        result?.let { intResult ->
            val records = intResult.records
            allPagesRecommend = intResult.pages
            total = intResult.total
            // Page 1 replaces the list held so far. Any later page is appended after it, so pages
            // are joined in order.
            _allRecommendData = if (currentPage.value?.second == 1) {
                records
            } else {
                _allRecommendData + records
            }
        }

        // Converts the whole accumulated list on every emission. For example, with 10 records per
        // page, page 2 yields 20 items.
        val list = _allRecommendData.convertToNoticeAskList()
        Pair(total, list)
    }

    /**
     * 刷新问题列表
     * @param noticeId String
     */
    fun refreshAsks(noticeId: String) {
        if (noticeId.isBlank()) {
            return
        }
        // While this flag is set, loadMoreAsks does nothing until the page-1 result arrives.
        isAsksRefreshing.value = true
        currentPage.value = Pair(noticeId, 1)
    }

    /**
     * 加载更多
     */
    fun loadMoreAsks() {
        if (isAsksRefreshing.value) return
        if (isAsksLoading.value) return
        // Before any refresh the page defaults to 0, which is below the initial page count of 1.
        val (noticeId, current) = currentPage.value ?: Pair("", 0)
        // For example, with current 2 and 3 pages, page 3 is requested. At current 3, nothing is
        // requested.
        if (current < allPagesRecommend) {
            isAsksLoading.value = true

            currentPage.value = Pair(noticeId, current + 1)
        }
        mingLog("current= $current,allpage = $allPagesRecommend")
    }

    /**
     * 观察问题的回复,
     */
    val isAskReplyLoading: MutableState<Boolean> = mutableStateOf(false)
    private val currentReplyPage = MutableLiveData<Pair<String, Int>>()
    private val _newReply = currentReplyPage.switchMap { pair ->
        repository.getHomeWorkAskReplyList(pair)
    }
    val askReplyDatas = _newReply.map { data ->
        isAskReplyLoading.value = false
        // The result is null when unifiedPageResult gives no result. Otherwise it is the page
        // count, the converted replies and the total, for the caller to use in loadMoreAskReply.
        unifiedPageResult(data)?.result?.let { intResult ->
            val pages = intResult.pages
            val records = intResult.records
            val chats = records.map { it.convertToNoticeAskReply() }
            val total = intResult.total
            Triple(pages, chats, total)
        }
    }

    /**
     * Unlike refreshAsks, a refresh here is skipped while any reply load is in flight.
     */
    fun refreshAskReply(askId: String) {
        if (isAskReplyLoading.value) {
            return
        }
        isAskReplyLoading.value = true
        currentReplyPage.value = Pair(askId, 1)
    }

    fun loadMoreAskReply(askId: String, current: Int, allPages: Int) {
        if (isAskReplyLoading.value) {
            return
        }
        // The current page and the page count come from the caller, usually from the last Triple.
        // For example, current 1 of 2 requests page 2.
        if (current < allPages) {
            isAskReplyLoading.value = true
            currentReplyPage.value = Pair(askId, current + 1)
        }
        mingLog("current= $current,allpage = $allPages")
    }
}
