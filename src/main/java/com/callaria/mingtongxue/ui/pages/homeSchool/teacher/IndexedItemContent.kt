package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed

        // Bits 6 belong to itemScope. The scope is compared only when the caller left them unset,
        // giving 4 if changed and 2 if not.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.changed(itemScope)) 4 else 2
        }

        // Bits 48 belong to index, giving 32 if changed and 16 if unchanged.
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }

        // The body is skipped only when the masked flags equal 146, with both params unchanged,
        // and the composer is skipping.
        if ((dirty and 147) != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }

            val item = items[index]
            // Throws ClassCastException if an item is not a ClassShellStudent.
            val className = (item as ClassShellStudent).teacherClass.className

            val isCurrentClass = item == viewModel.currentClass


            val colorTeacherBlue = MingTheme.colors.teacherBlue
            val colorOnButton = MingTheme.colors.onButton

            ClassItem(
                title = className,
                isCurrentClass = isCurrentClass,
                teacherBlue = colorTeacherBlue,
                onButton = colorOnButton,
                onClick = {
                    val previousIndex = viewModel.currentClassIndex
                    if (previousIndex <= index) {
                        // When moving to the same or a later class, the list scrolls straight to
                        // it.
                        viewModel.selectClassIndex(index)
                        scope.launch {
                            scrollState.animateScrollToItem(index)
                            // Starts only after the list animation finishes, since both calls
                            // suspend in order.
                            pagerState.animateScrollToPage(index)
                        }
                    } else {
                        viewModel.selectClassIndex(index)
                        scope.launch {
                            // When moving to an earlier class, the list stops one row before it,
                            // never below 0. For example, index 3 scrolls to row 2.
                            val scrollIndex = if (index > 0) index - 1 else 0
                            scrollState.animateScrollToItem(scrollIndex)
                            pagerState.animateScrollToPage(index)
                        }
                    }
                }
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
