package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.viewmodel.SocialNoticeViewModel

/**
 * Lambda content for LikePageContent
 */
internal fun LikePageContentBoxLambda(
    listState: LazyListState,
    viewModel: SocialNoticeViewModel,
    onGoUserHomeClicked: (Int) -> Unit,
    dirty: Int,
    onGoKnowledgeCommentListClicked: (String) -> Unit,
    onGoPostCommentListClicked: (String) -> Unit,
    onGoKnowledgeDetailClicked: (String) -> Unit,
    onGoPostDetailClicked: (Int, String) -> Unit,
): @Composable BoxScope.() -> Unit = {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 12.dp),
        state = listState,
        content = LikePageContentLazyItems(
            viewModel = viewModel,
            onGoUserHomeClicked = onGoUserHomeClicked,
            dirty = dirty,
            onGoKnowledgeCommentListClicked = onGoKnowledgeCommentListClicked,
            onGoPostCommentListClicked = onGoPostCommentListClicked,
            onGoKnowledgeDetailClicked = onGoKnowledgeDetailClicked,
            onGoPostDetailClicked = onGoPostDetailClicked
        )
    )
}
