/*
 * Turns notice question-and-answer actions into LiveData results: each action writes its request
 * into a private MutableLiveData, switchMap turns that into a repository call, and map normalizes
 * the response with unifiedResult or unifiedPageResult. Question lists are paged through
 * currentPage, which holds the notice id and page number, and askDatas builds up records across
 * pages. Loading flags in Compose state hold back repeated page requests until a response clears
 * them. Reply pages carry no held list: the caller passes the current and total pages back into
 * loadMoreAskReply.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.data.MingApiPageResult
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.request.NoticeAskReplyRequest
import com.callaria.mingtongxue.model.request.NoticeAskRequest
import com.callaria.mingtongxue.model.request.NoticeAskTopRequest
import com.callaria.mingtongxue.model.response.convertToNoticeAskList
import com.callaria.mingtongxue.model.response.convertToNoticeAskReply
import com.callaria.mingtongxue.model.response.NoticeQuestionReplyResponse
import com.callaria.mingtongxue.model.response.NoticeQuestionResponse
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class NoticeAskLive(repository: HomeSchoolRepository) {
    //提交提问
    private val _askData = MutableLiveData<NoticeAskRequest>()
    /**
     * Because of switchMap, a new request detaches the previous call's LiveData, so only the
     * latest request's result reaches askNoticeResult; the same holds for the other actions below.
     */
    private val _askResult = _askData.switchMap {
        repository.commitNoticeAsk(it)
    }
    val askNoticeResult = _askResult.map { it.unifiedResult(true) }

    //提交回复
    private val _askReplyData = MutableLiveData<NoticeAskReplyRequest>()
    private val _askReplyResult = _askReplyData.switchMap {
        repository.commitNoticeAskReply(it)
    }
    val askReplyResult = _askReplyResult.map { it.unifiedResult(true) }

    //老师置顶问题
    private val _topAskData = MutableLiveData<NoticeAskTopRequest>()
    private val _topAskResult = _topAskData.switchMap {
        repository.teacherTopAsk(it)
    }
    val topAskResult = _topAskResult.map { it.unifiedResult(true) }

    //删除回复
    private val _deleteAskReplyData = MutableLiveData<String>()
    private val _deleteAskReplyResult = _deleteAskReplyData.switchMap {
        repository.deleteAskReply(it)
    }
    val deleteAskReplyResult = _deleteAskReplyResult.map { it.unifiedResult(true) }


    //删除提问
    private val _deleteAskData = MutableLiveData<String>()
    private val _deleteAskResult = _deleteAskData.switchMap {
        repository.deleteAsk(it)
    }
    val deleteAskResult = _deleteAskResult.map { it.unifiedResult(true) }


    //分页处理
    val isAsksLoading = mutableStateOf(false)
    private var isAsksRefreshing = mutableStateOf(false)
    private val currentPage = MutableLiveData<Pair<String, Int>>()
    private var _allRecommendData: List<NoticeQuestionResponse> = emptyList()
    /**
     * Total page count from the latest question-list response. It starts at 1, so the first
     * loadMoreAsks before any response can only ask for page 1.
     */
    private var allPagesRecommend = 1

    private val _newRecommends = currentPage.switchMap {
        repository.getNoticeAskList(it)
    }

    /**
     * Both flags are cleared on every response, failed or not, so loadMoreAsks and refreshAsks are
     * never blocked after a request returns.
     */
    val askDatas = _newRecommends.map {
        isAsksLoading.value = false
        isAsksRefreshing.value = false
        val result: MingApiResult<MingApiPageResult<NoticeQuestionResponse>>? = it.unifiedPageResult()
        // When the response has no result, the held list is left as it was and re-emitted
        // unchanged.
        result?.result.let { re ->
            if (re != null) {
                allPagesRecommend = re.pages
                // Page 1 replaces the held list. Any later page puts its records after those
                // already held, so with 10 per page, page 2 yields 20 items with page 2's 10
                // last.
                _allRecommendData =
                    if (currentPage.value?.second == 1) re.records else _allRecommendData + re.records
            }
        }
        _allRecommendData.convertToNoticeAskList()
    }

    fun loadMoreAsks() {
        //防止滑动多次触发加载更多
        if (isAsksRefreshing.value || isAsksLoading.value) return
        // If nothing has been requested yet, the page falls back to 0 with an empty notice id.
        // With page 2 of 3 held, page 3 is requested; at page 3 of 3 nothing is requested.
        val current: Pair<String, Int> = currentPage.value ?: Pair("", 0)
        if (current.second < allPagesRecommend) {
            isAsksLoading.value = true
            currentPage.value = Pair(current.first, current.second + 1)
        }
        mingLog("current= ${current.second},allpage = $allPagesRecommend")

    }

    /**
     * A blank notice id is ignored. Otherwise page 1 is requested, which makes askDatas replace
     * its held list instead of appending.
     */
    fun refreshAsks(noticeId: String) {
        if (noticeId.isBlank()) return
        isAsksRefreshing.value = true
        currentPage.value = Pair(noticeId, 1)
    }

    //回答相关
    val isAskReplyLoading = mutableStateOf(false)

    private val currentReplyPage = MutableLiveData<Pair<String, Int>>()
    private val _newReply = currentReplyPage.switchMap {
        repository.getNoticeAskReplyList(it)
    }

    val askReplyDatas = _newReply.map {
        isAskReplyLoading.value = false
        val result: MingApiResult<MingApiPageResult<NoticeQuestionReplyResponse>>? = it.unifiedPageResult()
        result?.result.let { r ->
            if (r != null) {
                // Pairs the total page count with only this page's converted replies; the caller
                // must keep both to pass them to loadMoreAskReply.
                Pair(r.pages, r.records.map { d -> d.convertToNoticeAskReply() })
            } else null
        }
    }

    fun loadMoreAskReply(askId: String, current: Int, pages: Int) {
        //防止滑动多次触发加载更多
        if (isAskReplyLoading.value) return
        // With current 1 and pages 3, page 2 is requested; with current 3 and pages 3, nothing is
        // requested and the flag stays false.
        if (current < pages) {
            isAskReplyLoading.value = true
            currentReplyPage.value = Pair(askId, current + 1)
        }
        mingLog("current= $current,allpage = $pages")

    }

    //提交提问
    fun commitNoticeAsk(data: NoticeAskRequest) {
        mingLog("commitNoticeAsk")
        // setValue must run on the main thread, and the result appears only while askNoticeResult
        // is observed.
        _askData.value = data
    }

    //提交回答
    fun commitAskReply(data: NoticeAskReplyRequest) {
        mingLog("commitAskReply")
        _askReplyData.value = data
    }

    //老师置顶
    fun teacherTopAsk(data: NoticeAskTopRequest) {
        mingLog("teacherTopAsk")
        _topAskData.value = data
    }

    //删除提问
    fun deleteAsk(askId: String) {
        mingLog("deleteAsk")
        _deleteAskData.value = askId
    }

    //删除回复
    fun deleteAskReply(replyId: String) {
        mingLog("deleteAskReply")
        _deleteAskReplyData.value = replyId
    }


}
