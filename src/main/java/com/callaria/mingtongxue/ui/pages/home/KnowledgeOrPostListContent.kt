/*
 * Builds the lazy list body for collected items. An empty list shows one refresh placeholder;
 * otherwise each item is keyed by lazyKey and drawn as a knowledge card or a placeholder row,
 * chosen by its section. Delete and open actions are passed back through the constructor
 * callbacks.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier

import com.callaria.mingtongxue.model.data.BaseSocialData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.ui.views.CollectionKnowledgeItem
import com.callaria.mingtongxue.utils.shortString

class KnowledgeOrPostListContent(
    private val details: List<BaseSocialData>,
    private val onRefresh: () -> Unit,
    private val onDeleteClicked: (String) -> Unit,
    private val onGoKnowledgeDetailClicked: (detail: KnowledgeDetail) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // With no details the refresh placeholder is the only row, because itemsIndexed below then
        // adds nothing.
        if (details.isEmpty()) {
            listScope.item {
                EmptyItem(onRefresh = { onRefresh() })
            }
        }
        // Keys must be unique within the list, so two items with the same lazyKey would make
        // Compose throw.
        listScope.itemsIndexed(
            items = details,
            key = { _, item ->
                item.lazyKey
            }
        ) { index, item ->
            if (index == 0) {
                HSpacer(6, Modifier)
            }
            if (item.section == 1) {
                // The cast assumes every section 1 item is a KnowledgeDetail; any other type here
                // throws ClassCastException.
                val detail = item as KnowledgeDetail
                CollectionKnowledgeItem(
                    title = detail.title,
                    content = detail.content,
                    views = shortString(detail.read),
                    imgUrl = detail.imgUrl,
                    dataPublish = detail.ctime,
                    like = shortString(detail.collect),
                    userName = detail.authorName,
                    userAvatar = detail.authorAvatar,
                    onCollect = {
                        val collectId = detail.collectId
                        if (collectId != null) {
                            // An item with a null collectId ignores the tap instead of calling the
                            // delete callback.
                            onDeleteClicked(collectId)
                        }
                    },
                    onClick = {
                        onGoKnowledgeDetailClicked(detail)
                    }
                )
            } else {
                NoDataItem(
                    onDeleteClicked = {
                        val collectId = item.collectId
                        if (collectId != null) {
                            onDeleteClicked(collectId)
                        }
                    }
                )
            }
            // With one item, index 0 is also lastIndex, so that single item gets both the top and
            // the bottom spacer.
            if (index == details.lastIndex) {
                HSpacer(6, Modifier)
            }
        }
    }
}
