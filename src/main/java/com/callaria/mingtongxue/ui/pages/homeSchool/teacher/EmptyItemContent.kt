/*
 * Empty-list placeholder for a lazy list: renders EmptyItem and hands it a callback that calls
 * refresh on the given ClassShellStudent.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.homeSchool.ClassShellStudent

// 空布局
@Suppress("FunctionName")
private class EmptyItemContent(
    private val classShellStudent: ClassShellStudent
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        EmptyItem {
            // Runs whenever EmptyItem invokes its callback.
            classShellStudent.refresh()
        }
    }
}
