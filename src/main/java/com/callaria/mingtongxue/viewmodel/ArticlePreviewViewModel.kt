/*
 * Pages article previews into one growing list. Each page number set on currentRecommendPage
 * starts a repository fetch through switchMap. The mediator appends that page's records, or
 * replaces the list when the page is 1, and a clear flag can empty it early. The Compose loading
 * and refreshing flags block overlapping requests and are reset whenever any result arrives.
 * Screens read recommends, the list converted to KnowledgeDetail.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.model.response.ArticlePostResponse
import com.callaria.mingtongxue.model.response.convertToKnowledgeList
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.utils.mingLog

class ArticlePreviewViewModel(repository: SocialRepository) : BaseViewModel() {

    var isRecommendLoading: MutableState<Boolean> = mutableStateOf(false)
    var isRecommendRefreshing: MutableState<Boolean> = mutableStateOf(false)

    private val currentRecommendPage = MutableLiveData(1)
    /**
     * switchMap calls getArticlePreviewList for every value set, including setting 1 again, and
     * stops forwarding results from the previous page's LiveData.
     */
    private val _newRecommends = currentRecommendPage.switchMap { page ->
        repository.getArticlePreviewList(page)
    }

    private var _allRecommendData = emptyList<ArticlePostResponse>()

    /**
     * Total page count from the latest result; loadMoreRecommends stops once the current page
     * reaches it.
     */
    private var allPagesRecommend: Int = 1

    private val _isClearOldRecommend = MutableLiveData(false)

    private val _recommends = MediatorLiveData<List<ArticlePostResponse>>().apply {
        addSource(_newRecommends) { kk ->
            isRecommendLoading.value = false
            isRecommendRefreshing.value = false
            // A null response or null result only clears the flags and leaves the list unchanged.
            kk?.let { unifiedPageResult(it) }?.result?.let {
                allPagesRecommend = it.pages
                // For example, page 3 appends its records after pages 1 and 2, while page 1
                // replaces everything.
                _allRecommendData = if (currentRecommendPage.value != 1) {
                    _allRecommendData + it.records
                } else { //第一次刷新或加载
                    it.records
                }
                value = _allRecommendData
            }
        }
        // A true value empties the list at once, before the page-1 result arrives; false is
        // ignored.
        addSource(_isClearOldRecommend) {
            if (it == true) {
                _allRecommendData = emptyList()
                value = _allRecommendData
            }
        }
    }

    val recommends: LiveData<List<KnowledgeDetail>> = _recommends.map { it.convertToKnowledgeList() }

    /**
     * isFirstLaunch is passed on as the clean flag, and the call does nothing while a load or
     * refresh is running.
     */
    fun getHotsAndRecommends(isFirstLaunch: Boolean) =
        if (!isRecommendLoading.value && !isRecommendRefreshing.value) {
            refreshRecommends(isFirstLaunch)
        } else {
        }

    fun loadMoreRecommends() {
        if (isRecommendRefreshing.value || isRecommendLoading.value) {
            return
        }
        // For example, with current 2 and 5 pages, the loading flag is set and page 3 is
        // requested; with 5 of 5, it only logs.
        val current = currentRecommendPage.value ?: 0
        if (current < allPagesRecommend) {
            isRecommendLoading.value = true
            currentRecommendPage.value = current + 1
        }
        mingLog("current= $current,allpage = $allPagesRecommend")
    }

    fun refreshRecommends(isClean: Boolean = false) {
        // Only a running refresh blocks this call, so it can cut in on a load-more, and the page-1
        // result then replaces the list.
        if (isRecommendRefreshing.value)
            return

        // This is set before the page reset, so with isClean the old list is cleared before the
        // new fetch starts.
        _isClearOldRecommend.value = isClean
        isRecommendRefreshing.value = true
        //重置页码,重新开始
        currentRecommendPage.value = 1
    }

}
