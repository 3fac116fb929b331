/*
 * Pages article records for the current section and shows them as a Compose list. Calling
 * refreshRecommends or loadMoreRecommends sets currentRecommendPage, and switchMap turns each page
 * number into a repository request. The mediator then either replaces or appends the records,
 * stores the page total and resets both loading flags. The mapped list is copied into recommends
 * by the observer in init. The flags stop new requests from starting while a load or refresh is
 * still running.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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

class HowTodoAndProtectVisionViewModel(repository: SocialRepository) : BaseViewModel() {

    /**
     * Passed to every page request. putSection only stores a new value and does not reload, so a
     * refresh must follow for the new section to show.
     */
    private var currentSection: Int = 2

    fun getCurrentSection(): Int {
        return currentSection
    }

    /**
     * refresh is forwarded as the clear flag. Nothing happens while a load or a refresh is in
     * progress.
     */
    fun getHotsAndRecommends(refresh: Boolean) {
        mingLog("getHotsAndSuggests")
        if (!isAllLoading.value && !isAllRefreshing.value) {
            refreshRecommends(refresh)
        }
    }

    fun loadMoreRecommends() {
        // Blocks overlapping requests, because a new page would replace the one still pending.
        if (isRecommendRefreshing.value || isRecommendLoading.value) return
        // Before the first refresh the page is null and counts as 0. Since allPagesRecommend
        // starts at 1, this requests page 1, which replaces rather than appends.
        val current = currentRecommendPage.value ?: 0
        // On page 2 of 3 this requests page 3; on page 3 of 3 nothing is requested and the flag
        // stays false.
        if (current < allPagesRecommend) {
            isRecommendLoading.value = true
            currentRecommendPage.value = current + 1
        }
        mingLog("current= $current,allpage = $allPagesRecommend")
    }

    fun putSection(section: Int) {
        currentSection = section
    }

    /**
     * 推荐数据
     */
    var isRecommendLoading = mutableStateOf(false)
    /**
     * Currently mirrors only the recommend flag.
     */
    val isAllLoading: State<Boolean> = derivedStateOf {
        isRecommendLoading.value
    }
    var isRecommendRefreshing = mutableStateOf(false)
    val isAllRefreshing: State<Boolean> = derivedStateOf {
        isRecommendRefreshing.value
    }

    //加载的推荐页面
    private val currentRecommendPage = MutableLiveData<Int>()

    //获取最新的推荐数据
    private val _newRecommends = currentRecommendPage.switchMap {
        // Each new page value starts a request using the section at that moment. switchMap drops
        // the previous source, so only the latest request reaches the mediator.
        repository.getArticleList(getCurrentSection(), it)
    }

    private var _allRecommendData: List<ArticlePostResponse> = listOf()
    private var _allHotData: List<ArticlePostResponse> = listOf()
    /**
     * Replaced by the pages count of every successful response.
     */
    private var allPagesRecommend = 1
    private var allPagesHot = 1
    private val _isClearOldRecommend = MutableLiveData<Boolean>()
    private val _isClearOldHot = MutableLiveData<Boolean>()
    private val _recommends: MediatorLiveData<List<ArticlePostResponse>> =
        MediatorLiveData<List<ArticlePostResponse>>().apply {
            // Both flags are reset on every emission, even a null or pageless one, so loading can
            // start again.
            addSource(_newRecommends) { result ->
                isRecommendLoading.value = false
                isRecommendRefreshing.value = false
                result?.let {
                    val articlePage = it.unifiedPageResult()?.result
                    if (articlePage != null) {
                        allPagesRecommend = articlePage.pages
                        // Read when the response arrives; because only the latest request is
                        // forwarded, it matches this response.
                        val current = currentRecommendPage.value
                        // Any page but the first is added after the records already held; page
                        // 1 replaces them.
                        val records: List<ArticlePostResponse> = if (current != 1) {
                            _allRecommendData + articlePage.records
                        } else {
                            articlePage.records
                        }
                        _allRecommendData = records
                        value = _allRecommendData
                    }
                }
            }
            // true empties the list at once, so the screen shows nothing while page 1 loads. false
            // keeps the old items until page 1 replaces them.
            addSource(_isClearOldRecommend) { clear ->
                if (clear == true) {
                    _allRecommendData = listOf()
                    value = _allRecommendData
                }
            }
        }
    private val liveRecommends: LiveData<List<KnowledgeDetail>> = _recommends.map {
        it.convertToKnowledgeList()
    }
    var recommends by mutableStateOf<List<KnowledgeDetail>>(listOf())

    init {
        // The permanent observer keeps the chain active, so requests actually run. It must sit
        // after liveRecommends, since initializers run in declaration order.
        liveRecommends.observeForever {
            recommends = it
        }
    }

    fun refreshRecommends(clear: Boolean = false) {
        if (isRecommendRefreshing.value) {
            return
        }
        // Set before the page so the clearing happens before the new request starts.
        _isClearOldRecommend.value = clear
        isRecommendRefreshing.value = true
        // Page 1 makes the mediator replace the held records instead of appending.
        currentRecommendPage.value = 1
    }
}
