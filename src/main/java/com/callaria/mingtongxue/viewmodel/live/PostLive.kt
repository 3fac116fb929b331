/*
 * Pages through one user's posts: each (user id, page) pair set on currentRecommendPage starts a
 * repository query through switchMap, and posts gathers the returned records, replacing the list
 * on page 1 and appending otherwise. The two Compose flags keep requests from overlapping and are
 * cleared whenever any result arrives.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.db.bean.response.ArticlePost
import com.callaria.mingtongxue.db.bean.response.PageListData
import com.callaria.mingtongxue.db.bean.response.convertToPostList
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.requestPage
import com.callaria.mingtongxue.utils.LogUtil

/**
 * @Description: 一些占位动画状态 和 MediatorLiveData，需要跟业务相关的数据来统一处理状态
 */
class PostLive(
    type: Int,
    repository: SocialRepository,
    pageSize: Int = 10
) {
    val isRecommendLoading = mutableStateOf(false)
    val isRecommendRefreshing = mutableStateOf(false)

    /**
     * Holds (user id, page); a new value cancels the previous query's source and starts a fresh
     * one.
     */
    private val currentRecommendPage = MutableLiveData<Pair<String, Int>>()
    private var _allRecommendData: List<ArticlePost> = emptyList()
    /**
     * Starts at 1 so the first loadMore with loaded page 0 is allowed.
     */
    private var allPagesRecommend: Int = 1 // 存储总页数
    private var loadedRecommendPage: Int = 0 // 最后一次成功加载的页码
    private val _newRecommends = currentRecommendPage.switchMap {
        repository.getPostList(type,it.second,it.first,pageSize)
    }
    val posts = MediatorLiveData<List<ArticlePost>>().apply {
        addSource(_newRecommends) { result ->
            isRecommendLoading.value = false
            // Both flags are cleared even on failure or a null result, so the UI never stays stuck
            // loading.
            isRecommendRefreshing.value = false
            result?.getOrNull()?.let {
                allPagesRecommend = it.pages
                // This moves only on success, so after a failed page the next loadMore asks for
                // the same page again; for example, with 2 loaded of 3 pages, loadMore requests
                // page 3, then 3 < 3 stops further requests.
                loadedRecommendPage = currentRecommendPage.value?.second ?: loadedRecommendPage
                // 如果是第一页，清空列表并重新添加数据
                if (currentRecommendPage.value?.second == 1) {
                    // A refresh lands here and drops stale entries.
                    _allRecommendData = it.records
                } else {
                    // 如果不是第一页，往下继续添加
                    _allRecommendData = _allRecommendData + it.records
                }
            }
            // 转换数据时使用 _allRecommendData
            value = _allRecommendData.convertToPostList()
        }
    }

    /**
     * 加载更多 帖子 数据
     */
    fun loadMoreRecommends(otherUserId:String) {
        // Load-more is ignored while anything is in flight, but refresh is checked only against
        // itself.
        if (!isRecommendRefreshing.value && !isRecommendLoading.value) {
            // Before any request there is no pair, so page 0 with otherUserId is used; later the
            // stored user id wins over the argument.
            val current = currentRecommendPage.value ?: Pair(otherUserId,0)
            if (loadedRecommendPage < allPagesRecommend) {
                isRecommendLoading.value = true
                currentRecommendPage.value = Pair(current.first,loadedRecommendPage + 1)
            }
            LogUtil.d("MingRepository", "current= $current,allpage = $allPagesRecommend")
        }
    }

    /**
     * 刷新 帖子 数据
     */
    fun refreshRecommends(otherUserId: String) {
        if (!isRecommendRefreshing.value) {
            isRecommendRefreshing.value = true
            // Page 1 makes the merge replace the list instead of appending.
            currentRecommendPage.requestPage(otherUserId, 1)
        }
    }
}
