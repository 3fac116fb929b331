/*
 * Lists the user's collected social items and deletes them one at a time through CollectionsLive,
 * copying its LiveData results into a Compose state list. Deleting takes two calls: selectDelete
 * stores the collectId, then deleteCollection sends it. The result observer shows any message,
 * removes matching entries on success and always hides the loading dialog.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.data.BaseSocialData
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.CollectionsLive

class MyCollectionsViewModel(repository: SocialRepository) : BasePostViewModel(repository) {

    private val collectionsLive = CollectionsLive(repository)

    val details = mutableStateListOf<BaseSocialData>()

    val isRefreshing = collectionsLive.isRecommendRefreshing
    val isMoreLoading = collectionsLive.isRecommendLoading

    private var willDeleteId by mutableStateOf<String?>(null)

    init {
        collectionsLive.collections.observeForever {
            if (it != null) {
                // Each emission replaces the whole list rather than appending, so an emitted list
                // must already hold every item to show.
                details.clear()
                details.addAll(it)
            }
        }
        collectionsLive.deleteCollectionResult.observeForever {
            if (it != null) {
                it.message?.let { msg -> showToast(msg) }
                if (it.success) {
                    //删除成功
                    details.removeIf { data ->
                        data.collectId == willDeleteId
                    }
                }
            }
            setShowLoadingDialog(false)
        }
    }

    fun selectDelete(collectId: String) {
        willDeleteId = collectId
    }

    fun deleteCollection() {
        // Does nothing, and shows no dialog, if selectDelete was never called.
        willDeleteId?.let {
            setShowLoadingDialog(true)
            collectionsLive.deleteCollection(it)
        }
    }

    fun loadMore() {
        collectionsLive.loadMoreRecommends()
    }

    fun refresh() {
        collectionsLive.refreshRecommends()
    }

}
