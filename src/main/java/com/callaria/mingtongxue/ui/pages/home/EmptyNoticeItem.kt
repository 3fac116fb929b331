/*
 * Shows the empty placeholder row for a lazy notice list, wiring its refresh callback to reload
 * notices through the view model.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

private class EmptyNoticeItem(private val viewModel: SchoolNoticeViewModel) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        EmptyItem(onRefresh = RefreshNotices(viewModel))
    }
}
