/*
 * Drives a home-school notice detail screen by turning each call into a repository request. Each
 * public method writes an input LiveData, switchMap starts the matching repository call, and map
 * converts the response through unifiedResult into an exposed LiveData. The Compose loading and
 * refreshing flags are set before a request and cleared only when the mapped result is emitted.
 * Replies are fetched page by page and collected into one list that restarts at page 1.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.NoticeAskReadRequest
import com.callaria.mingtongxue.model.request.ParentReplyNoticeRequest
import com.callaria.mingtongxue.model.response.NoticeReplyResponse
import com.callaria.mingtongxue.model.response.convertToHomeSchoolNoticeDetailData
import com.callaria.mingtongxue.model.response.convertToParentReplyList
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class HomeSchoolNoticeDetailLive(repository: HomeSchoolRepository) {

    /**
     * Blocks duplicate reply submissions: it is set in parentReplyNotice and cleared only when
     * replyResult maps a response, so further replies are ignored until then.
     */
    private var isReplying = false
    private val _replyNoticeData = MutableLiveData<ParentReplyNoticeRequest>()
    private val _replyResult = _replyNoticeData.switchMap {
        repository.parentReplyNotice(it)
    }

    val replyResult = _replyResult.map {
        isReplying = false
        it.unifiedResult(true)
    }


    private val _deleteReplyNoticeData = MutableLiveData<String>()
    private val _deleteReplyResult = _deleteReplyNoticeData.switchMap {
        repository.parentDeleteReplyNotice(it)
    }

    val deleteReplyResult = _deleteReplyResult.map {
        it.unifiedResult(true)
    }


    private val _readNoticeData = MutableLiveData<String>()
    private val _readNoticeResult = _readNoticeData.switchMap {
        repository.parentReadNotice(it)
    }

    val readNoticeResult = _readNoticeResult.map {
        it.unifiedResult()
    }

    private val _readNoticeAskData = MutableLiveData<NoticeAskReadRequest>()
    private val _readNoticeAskResult = _readNoticeAskData.switchMap {
        repository.commitNoticeAskRead(it)
    }

    val readNoticeAskResult = _readNoticeAskResult.map {
        it.unifiedResult()
    }


    var isRefreshing = mutableStateOf(false)
    private val _noticeId = MutableLiveData<Pair<String, Boolean>>()
    private val _noticeDetail = _noticeId.switchMap {
        // The Boolean in the pair chooses the teacher endpoint when true and the parent endpoint
        // otherwise.
        if (it.second) {
            repository.getHomeSchoolNoticeDetail(it.first)
        } else {
            repository.getHomeSchoolNoticeDetailParent(it.first)
        }
    }

    val noticeDetailData = _noticeDetail.map {
        isRefreshing.value = false
        // Yields null when unifiedResult gives no result.
        it.unifiedResult()?.result?.convertToHomeSchoolNoticeDetailData()
    }

    fun getNoticeDetail(noticeId: String, isTeacher: Boolean) {
        isRefreshing.value = true
        _noticeId.value = Pair(noticeId, isTeacher)
    }

    fun parentReadNotice(noticeId: String) {
        _readNoticeData.value = noticeId
    }

    fun parentReplyNotice(data: ParentReplyNoticeRequest) {
        if (!isReplying) {
            isReplying = true
            _replyNoticeData.value = data
        }
    }

    fun readNoticeAsk(data: NoticeAskReadRequest) {
        _readNoticeAskData.value = data
    }

    fun parentDeleteReply(replyId: String) {
        _deleteReplyNoticeData.value = replyId
    }


    /**
     * 回复列表数据，懒加载
     */
    val isRepliesLoading = mutableStateOf(false)
    private val currentPage = MutableLiveData<Pair<String, Int>>()
    /**
     * Holds the replies collected across pages: page 1 replaces the list and later pages add to
     * it.
     */
    private var _allRecommendData: List<NoticeReplyResponse> = listOf()
    /**
     * Total page count from the latest reply response, which decides whether loadMoreNoticeReplies
     * asks for another page.
     */
    private var allPagesRecommend: Int = 1
    private val _newRecommends = currentPage.switchMap {
        repository.getHomeSchoolNoticeReplyList(it)
    }
    val isRepliesRefreshing = mutableStateOf(false)
    val noticeReplyDatas = _newRecommends.map {
        isRepliesLoading.value = false
        isRepliesRefreshing.value = false
        it.unifiedPageResult()?.result?.let { r ->
            allPagesRecommend = r.pages
            // Reads the requested page at map time. For example, page 1 replaces the list, and
            // page 2 appends its records after page 1's.
            _allRecommendData = if (currentPage.value?.second == 1) r.records
            else _allRecommendData + r.records
        }
        // Emits the collected list even when the page response has no result, so earlier replies
        // stay shown.
        _allRecommendData.convertToParentReplyList()
    }

    fun refreshNoticeReplies(noticeId: String) {
        // A blank id is ignored, so no refresh flag is set.
        if (noticeId.isNotBlank()) {
            isRepliesRefreshing.value = true
            currentPage.value = Pair(noticeId, 1)
        }
    }

    fun loadMoreNoticeReplies() {
        // Skips the request while a refresh or another page load is running, so page requests
        // never overlap.
        if (!isRepliesRefreshing.value) {
            if (!isRepliesLoading.value) {
                val currentData = currentPage.value ?: Pair("", 0)
                val noticeId = currentData.first
                val current = currentData.second
                // For example, at current 2 with 3 pages, page 3 is requested. At current 3
                // nothing is requested and only the log runs.
                if (current < allPagesRecommend) {
                    isRepliesLoading.value = true
                    currentPage.value = Pair(noticeId, current + 1)
                }
                mingLog("current= $current,allpage = $allPagesRecommend")
            }
        }
    }

}
