/*
 * Fills a lazy list with one item per system notice read from the view model.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyListScope

import com.callaria.mingtongxue.viewmodel.SocialNoticeViewModel

/**
 * Lambda for lazy list content in SystemPageContent
 */
internal class SystemPageLazyListContent(
    private val viewModel: SocialNoticeViewModel,
    private val onGoWebPageClicked: (Int) -> Unit,
    private val dirty: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Read each time the list content is built, so the item count matches the notices at that
        // moment.
        val items = viewModel.systemNotices
        // With a null key, items are identified by their position in the list.
        lazyListScope.items(
            items.size,
            null,
            SystemNoticeContentTypeLambda(items),
            SystemNoticeItemLambda(items, onGoWebPageClicked, dirty)
        )
    }
}
