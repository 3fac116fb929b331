/*
 * Renders one class tab in a lazy list. It looks up the item at the index and marks it selected
 * when it equals the view model's current class. On tap, it selects that index in the view model
 * and then animates both the list and the pager.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.homeSchool.ClassShellStudent
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * IndexedItemContent - 用于 LazyColumn 的 item 内容
 */
class IndexedItemContent(
    private val items: List<Any?>,
    private val viewModel: TeacherCommentListViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
    private val pagerState: PagerState
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // Each item must be a ClassShellStudent; any other value, including null, makes this cast
        // throw.
        val className = (item as ClassShellStudent).teacherClass.className

        val isCurrentClass = item == viewModel.currentClass


        val colorTeacherBlue = MingTheme.colors.teacherBlue
        val colorOnButton = MingTheme.colors.onButton

        ClassItem(
            name = className,
            isSelected = isCurrentClass,
            selectColor = colorTeacherBlue,
            unSelectColor = colorOnButton,
            onClick = {
                val previousIndex = viewModel.currentClassIndex
                if (previousIndex <= index) {
                    viewModel.selectClassIndex(index)
                    // Both scrolls suspend and run one after another in the same coroutine, so the
                    // list finishes scrolling before the pager starts.
                    scope.launch {
                        scrollState.animateScrollToItem(index)
                        pagerState.animateScrollToPage(index)
                    }
                } else {
                    viewModel.selectClassIndex(index)
                    scope.launch {
                        // Moving back to an earlier class scrolls the list to the item before it,
                        // e.g. tapping index 3 from 5 scrolls to 2, while index 0 stays 0.
                        val scrollIndex = if (index > 0) index - 1 else 0
                        scrollState.animateScrollToItem(scrollIndex)
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
        )
    }
}
