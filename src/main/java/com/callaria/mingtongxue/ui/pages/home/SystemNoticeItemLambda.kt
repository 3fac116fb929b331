/*
 * Builds per-index lazy-list content that looks up a system notice, keeps a click handler bound to
 * it and renders it with SystemItem.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.callaria.mingtongxue.viewmodel.SystemNotice

/**
 * System notice item composable lambda
 */
fun SystemNoticeItemLambda(
    items: List<SystemNotice>,
    onGoWebPageClicked: (Int) -> Unit,
    dirty: Int
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val onClick = remember(onGoWebPageClicked, item) {
        // Remembered by callback and notice, so the handler is rebuilt only when either of them
        // changes.
        SystemNoticeClickLambda(
            onGoWebPageClicked = onGoWebPageClicked,
            notice = item
        )
    }
    SystemItem(item, onClick)
}
