/*
 * Wraps ReadView as a lazy-list item body bound to one view model; the item scope is accepted, but
 * only the view model reaches the view.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

class ReadItem(
    private val viewModel: HomeSchoolNoticeDetailViewModel
) {
    @Composable
    fun Content(item: LazyItemScope) {
        ReadView(viewModel)
    }
}
