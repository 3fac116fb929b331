/*
 * Composable lazy-list item that renders EmptyItem and wires its refresh to
 * FindClassParentsAction, which calls findClassParents on the view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

internal class EmptyParentItem(
    private val viewModel: TeacherSendNoticeViewModel
) {
    @Composable
    fun LazyItemScope.invoke() {
        EmptyItem(onRefresh = FindClassParentsAction(viewModel))
    }
}
