/*
 * Pages through the user's collected posts and deletes single collections through two separate
 * LiveData chains. Writing a page number to currentRecommendPage makes switchMap fetch that page.
 * The collections map then merges the page into _allRecommendData, clears both Compose flags and
 * emits the converted list. loadMoreRecommends and refreshRecommends only change the page number,
 * and results flow only while collections is observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.db.bean.response.ArticlePost
import com.callaria.mingtongxue.db.bean.response.convertToBaseSocialDataList
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.showToast

/** 收藏列表的分页加载与删除 */
class CollectionsLive(
    repository: SocialRepository
) {
    val isRecommendLoading = mutableStateOf(false)
    val isRecommendRefreshing = mutableStateOf(false)
    private val currentRecommendPage = MutableLiveData<Int>()
    private var _allRecommendData = listOf<ArticlePost>()
    /**
     * Total page count from the last successful response; starting at 1 lets the first load
     * request page 1.
     */
    private var allPagesRecommend = 1

    private val _newRecommends = currentRecommendPage.switchMap { page ->
        repository.getCollections(page)
    }

    val collections = _newRecommends.map { result ->
        isRecommendLoading.value = false
        isRecommendRefreshing.value = false
        // On failure the message is toasted and the previous list is emitted again unchanged.
        result.exceptionOrNull()?.message?.let { showToast(it) }
        result.getOrNull()?.let { data ->
            allPagesRecommend = data.pages
            // 第一页替换已有数据，其余页追加
            _allRecommendData = if (currentRecommendPage.value == 1) {
                data.records
            } else {
                _allRecommendData + data.records
            }
        }
        return@map convertToBaseSocialDataList(_allRecommendData)
    }

    private val _deleteCollectionData = MutableLiveData<String>()

    private val _deleteCollectionResult = _deleteCollectionData.switchMap { postId ->
        repository.deleteCollection(postId)
    }

    fun deleteCollection(collectId: String) {
        _deleteCollectionData.value = collectId
    }

    /**
     * Emits null after a failed deletion, once its message has been toasted.
     */
    val deleteCollectionResult = _deleteCollectionResult.map { result ->
        result.exceptionOrNull()?.message?.let { showToast(it) }
        result.getOrNull()
    }

    fun loadMoreRecommends() {
        // Skips while either request is pending, so the same page is not requested twice.
        if (isRecommendRefreshing.value || isRecommendLoading.value) return
        val current = currentRecommendPage.value ?: 0
        // Example: with page 3 of 3 loaded, 3 < 3 is false, so nothing is requested but the log
        // line still runs.
        if (current < allPagesRecommend) {
            isRecommendLoading.value = true
            currentRecommendPage.value = current + 1
        }
        LogUtil.d("MingRepository", "current= $current,allpage = $allPagesRecommend")
    }

    fun refreshRecommends() {
        if (!isRecommendRefreshing.value) {
            isRecommendRefreshing.value = true
            currentRecommendPage.value = 1
        }
    }
}
