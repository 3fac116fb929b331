/*
 * Renders the horizontal row of class tabs that stays in step with the homework pager. Each entry
 * of the view model's class list becomes one ClassItem, and it is highlighted when the pager's
 * current page equals its index. A tap animates both the pager and this row to that index. The
 * pager and the row use the same indices, so both must be built from the same class list.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeWorkPubListLazyRowContent(
    private val viewModel: HomeWorkPubViewModel,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRowScope: LazyListScope) {
        val classesNoticeData: List<ClassHomeWorkData> = viewModel.classesNoticeData
        // The list is read on every invoke, so the row follows the view model's current classes.
        lazyRowScope.itemsIndexed(items = classesNoticeData) { index, item ->
            ClassItem(
                name = item.teacherClass.className,
                isSelected = pagerState.currentPage == index,
                selectColor = MingTheme.colors.teacherBlue,
                unSelectColor = MingTheme.colors.onButton,
                onClick = {
                    scope.launch {
                        // Both scrolls run one after the other in a single coroutine, so the row
                        // scrolls only after the pager animation ends; tapping index 2 moves the
                        // pager to page 2 and then puts row item 2 at the row's start.
                        pagerState.animateScrollToPage(index)
                        scrollState.animateScrollToItem(index)
                    }
                }
            )
        }
    }
}
