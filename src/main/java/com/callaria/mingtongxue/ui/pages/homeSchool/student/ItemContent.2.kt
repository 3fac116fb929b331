package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import com.callaria.mingtongxue.model.data.StudentLeaveData
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import com.callaria.mingtongxue.ui.theme.MingTheme

import kotlinx.coroutines.CoroutineScope

/** 封装对“某一项”的内容渲染逻辑。 */
@Composable
public fun makeItemContent(
    items: List<Any>,
    pagerState: PagerState,
    scope: CoroutineScope,
    scrollState: LazyListState
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]

    val children = item as StudentLeaveData

    ChildItem(
        children.child.name,
        children.child.avatar,
        children.child.isStar,
        children.child.pointLevel,
        children.child.level,
        index == pagerState.currentPage,
        unreadCount = children.unreadCount,
        slidingBarColor = MingTheme.colors.primary,
        slidingBarItemColor = MingTheme.colors.onButton,
        onClick = makeScrollToChildAction(pagerState, index, scope, scrollState)
    )
}
