/*
 * Shows the empty-list placeholder as a lazy list item whose refresh action reloads the ask list
 * through the view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

@Composable
fun LazyItemScope.AskListEmptyItem(
  viewModel: HomeSchoolAskViewModel,
) {
  EmptyItem(
    onRefresh = {
      viewModel.loadAskList()
    }
  )
}
