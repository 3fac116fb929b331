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
 * Lambda for lazy column in SystemPageContent
 */
internal fun SystemPageLazyColumnBox(
    listState: LazyListState,
    viewModel: SocialNoticeViewModel,
    onGoWebPageClicked: (Int) -> Unit,
    dirty: Int
): @Composable BoxScope.() -> Unit = {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 12.dp),
        state = listState,
        content = SystemPageLazyListContent(viewModel, onGoWebPageClicked, dirty)
    )
}
