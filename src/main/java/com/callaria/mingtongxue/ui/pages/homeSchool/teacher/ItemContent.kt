/*
 * Draws one class entry of a lazy list. It looks up the class at the given index and marks it
 * selected when it matches the view model's current class. A click on the entry runs scrollToClass
 * for that same index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.callaria.mingtongxue.model.data.ClassLeaveData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

import kotlinx.coroutines.CoroutineScope

internal class ItemContent(
    private val items: List<ClassLeaveData>,
    private val viewModel: AttendanceViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the lookup throws.
        val clazz = items[index]
        val text = clazz.teacherClass.className
        // Compares with ==, so selection follows ClassLeaveData's equals.
        val selected = clazz == viewModel.currentClass
        ClassItem(
            text,
            selected,
            selectedColor = MingTheme.colors.teacherBlue,
            selectedTextColor = MingTheme.colors.onButton,
            onClick = ScrollToIndexAction(viewModel, index, scope, scrollState))
    }
}
