/*
 * Renders pager page index as ViewCommentContent for the matching entry of viewModel.children,
 * which must be a StudentShellData or the cast throws; its refresh callback calls
 * refreshRedPoints.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.viewmodel.homeSchool.StudentShellData
import com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel

private class PagerPageContent(private val viewModel: ViewCommentsViewModel) {
    @Composable
    operator fun invoke(scope: PagerScope, index: Int) {
        ViewCommentContent(
            data = viewModel.children[index] as StudentShellData,
            onRefresh = { viewModel.refreshRedPoints() },
        )
    }
}
