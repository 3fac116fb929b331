/*
 * Drives a paged search. A keyword-and-page pair pushed by doSearch or loadMore is switch-mapped
 * to a repository search. Each page response is merged into an accumulated article list, which
 * searchResult exposes as social data. Two Compose state flags keep new page requests from
 * starting while one is pending, and the map step clears them when a response arrives. Hot
 * keywords come from a separate trigger.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.BaseSocialData
import com.callaria.mingtongxue.model.data.MingApiPageResult
import com.callaria.mingtongxue.model.response.ArticlePostResponse
import com.callaria.mingtongxue.model.response.HotKeywordResponse
import com.callaria.mingtongxue.model.response.convertToBaseSocialDataList
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class SearchLive(repository: SocialRepository) {
    private val _getHot = MutableLiveData<Boolean>()
    private val _hotKeywords =
        _getHot.switchMap {
            repository.getSearchHotKeywords()
        }
    val hotKeywords: LiveData<List<HotKeywordResponse>?> =
        _hotKeywords.map {
            val result = it?.let { unifiedResult(it) }
            // This is an unchecked cast of the unwrapped payload, and a null response or payload
            // yields null.
            result?.result as List<HotKeywordResponse>?
        }
    // 控制是否为下拉刷新
    val isRecommendLoading = mutableStateOf(false)
    val isRecommendRefreshing = mutableStateOf(false)

    // 搜索结果数据
    private val currentRecommendPage = MutableLiveData<Pair<String, Int>>()
    private var _allRecommendData: List<ArticlePostResponse> = listOf<ArticlePostResponse>()
    private var allPagesRecommend: Int = 1
    private val _newRecommends =
        currentRecommendPage.switchMap {
            repository.search(it)
        }
    val searchResult: LiveData<List<BaseSocialData>> =
        _newRecommends.map {
            // Both flags are cleared on every emission, including null or failed responses, so a
            // failed page does not block later requests.
            isRecommendLoading.value = false
            isRecommendRefreshing.value = false
            val result = it?.let { unifiedPageResult(it) }
            if (result != null) {
                val mpage =
                    result.result as MingApiPageResult<ArticlePostResponse>?
                if (mpage != null) {
                    allPagesRecommend = mpage.pages
                    val cu = currentRecommendPage.value
                    // Page 1 replaces the list and later pages append. For example, 10 records
                    // from doSearch("a") followed by 10 from loadMore give 20.
                    _allRecommendData =
                        if (cu != null && cu.second == 1) {
                            mpage.records
                        } else {
                            _allRecommendData + mpage.records
                        }
                }
            }
            // When the response has no usable page, the previously accumulated list is emitted
            // unchanged.
            _allRecommendData.convertToBaseSocialDataList()
        }


    fun doSearch(content: String) {
        if (!isRecommendRefreshing.value) {
            // The list is cleared so that, if the first page fails, searchResult emits an empty
            // list rather than the previous query's results.
            _allRecommendData = listOf()
            isRecommendRefreshing.value = true
            currentRecommendPage.value = Pair(content, 1)
        }
    }

    fun loadMore() {
        if (!isRecommendRefreshing.value && !isRecommendLoading.value) {
            // Without a prior search, the default ("", 0) and the initial page count of 1 make
            // this request page 1 of an empty query. On page 3 of 3, nothing is requested.
            val cu = currentRecommendPage.value ?: Pair("", 0)
            val (c, n) = cu
            if (n < allPagesRecommend) {
                isRecommendLoading.value = true
                currentRecommendPage.value = Pair(c, n + 1)
            }
            mingLog("current= ${n},allpage = $allPagesRecommend")
        }
    }

    fun getHotKeywords() {
        _getHot.value = true
    }
}
