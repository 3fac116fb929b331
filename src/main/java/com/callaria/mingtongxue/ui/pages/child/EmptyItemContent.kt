/*
 * Provides lazy-list item content that shows the empty placeholder. Its refresh action reloads
 * data through the child binding view model.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel

class EmptyItemContent(
    private val viewModel: ChildBindingViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        EmptyItem(onRefresh = { viewModel.loadData() })
    }
}
