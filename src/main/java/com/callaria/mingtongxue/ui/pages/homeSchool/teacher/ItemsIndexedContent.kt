/*
 * Draws one tappable class entry of an indexed lazy list, built from a list of TeacherCommentData.
 * Tapping the entry passes its index, the coroutine scope, the list scroll state and the pager
 * state to scrollToClass.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentData
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherMyCommentViewModel
import kotlinx.coroutines.CoroutineScope

// itemsIndexed 的条目内容：每个班级一个可选中的班级项
private class ItemsIndexedContent(
    val items: List<Any>,
    private val viewModel: TeacherMyCommentViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
    private val pagerState: PagerState
) {
    /**
     * The item at index is cast to TeacherCommentData, so an element of any other type throws
     * ClassCastException, and an index outside the list throws too.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        (items[index] as TeacherCommentData).run {
            // Only the entry whose index equals viewModel.currentClassIndex is drawn in
            // teacherBlue; every other entry uses onButton.
            ClassItem(
                name = this.teacherClass.className,
                isSelected = index == viewModel.currentClassIndex,
                onClick = {
                    scrollToClass(
                        viewModel = viewModel,
                        index = index,
                        scope = scope,
                        scrollState = scrollState,
                        pagerState = pagerState,
                    )
                },
                selectColor = MingTheme.colors.teacherBlue,
                unSelectColor = MingTheme.colors.onButton
            )
        }

    }
}
