/*
 * Builds the content of a Box: a scrolling list of the fan notices in SocialNoticeViewModel, one
 * FansItem per notice, using the LazyListState the caller passes in. Tapping a row opens that
 * fan's user home and marks the notice read.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.viewmodel.SocialNoticeViewModel

private fun fansListContent(
    listState: LazyListState,
    viewModel: SocialNoticeViewModel,
    onGoUserHomeClicked: (UserBaseInfo) -> Unit,
): @Composable (BoxScope.() -> Unit) = {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 12.dp),
        state = listState
    ) {
        // Rows follow the order of viewModel.fansNotices; the index is ignored.
        itemsIndexed(viewModel.fansNotices) { _, fans ->
            FansItem(
                avatar = fans.user.avatar,
                fansName = fans.user.nickname,
                timeDesc = fans.dateTime,
                isRead = fans.isRead,
            ) {
                onGoUserHomeClicked(fans.user)
                // Only unread notices call readFans, so tapping a row that is already read just
                // navigates. Navigation runs before the read call.
                if (!fans.isRead) {
                    viewModel.readFans(fans.id)
                }
            }
        }
    }
}
