package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel

// Placeholder item shown when there are no leave requests; tapping it refreshes the list.
@Composable
internal fun LazyItemScope.ContentListEmptyItem(viewModel: TeacherAttendanceViewModel) {
    // A new RefreshAction is created each time this item recomposes.
    EmptyItem(text = "暂无请假", onRefresh = RefreshAction(viewModel))
}
