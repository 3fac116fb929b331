/*
 * Pages through article posts for a fixed section and exposes them as one growing list of
 * knowledge details. Setting the page number starts a repository fetch through switchMap. The
 * mapped result clears both loading flags, stores the total page count, and replaces or extends
 * the held records. Load-more and refresh only set flags and the page number.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.data.KnowledgeDetail
import com.callaria.mingtongxue.db.bean.response.ArticlePost
import com.callaria.mingtongxue.db.bean.response.convertToKnowledgeList
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.LogUtil

class ProductReviewViewModel(repository: SocialRepository) : BaseViewModel() {



    private val currentSection = 3

    var isRecommendLoading: MutableState<Boolean> = mutableStateOf(false)
    var isRecommendRefreshing: MutableState<Boolean> = mutableStateOf(false) // 用于跟踪页面是否正在刷新

    private val currentRecommendPage = MutableLiveData<Int>()

    private var _allRecommendData: List<ArticlePost> = emptyList()
    /**
     * Starts at 1 so the very first load-more call is allowed to request page 1.
     */
    private var allPagesRecommend = 1
    private val _newRecommends = currentRecommendPage.switchMap { page ->
        repository.getArticleList(currentSection, 2, page)
    }
    /**
     * The fetch and this mapping run only while the LiveData is observed, so until then the flags
     * stay set.
     */
    val suggests: LiveData<List<KnowledgeDetail>> = _newRecommends.map { result ->
        isRecommendLoading.value = false
        isRecommendRefreshing.value = false
        // A failed result leaves the held records unchanged, and they are emitted again.
        result.getOrNull()?.let { pageListData ->
            allPagesRecommend = pageListData.pages
            if (currentRecommendPage.value != 1) {
                // Records of any page after the first go after those already held, so the
                // newest page ends up last in the list.
                _allRecommendData = _allRecommendData + pageListData.records
            } else {
                // Page 1, from a refresh or the first load, replaces everything held.
                _allRecommendData = pageListData.records
            }
        }
        _allRecommendData.convertToKnowledgeList()
    }
    fun loadMoreRecommends() {
        if (!isRecommendRefreshing.value && !isRecommendLoading.value) {
            // The page is null before any load and is read as 0. With 3 pages in total, calls stop
            // advancing once page 3 is set.
            val current = currentRecommendPage.value ?: 0
            if (current < allPagesRecommend) {
                isRecommendLoading.value = true // 开始加载，更新状态

                currentRecommendPage.value = current + 1
            }
            LogUtil.d("MingRepository", "current= $current,allpage = $allPagesRecommend")
        }
    }
    fun refreshRecommends() {
        if (isRecommendRefreshing.value) return
            isRecommendRefreshing.value = true // 开始刷新
            currentRecommendPage.value  = 1 // 更新currentPage以触发刷新

    }
}
