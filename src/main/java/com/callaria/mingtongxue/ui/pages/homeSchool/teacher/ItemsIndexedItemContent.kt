package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws one class tab; tapping it scrolls the tab row and the pager to that class.
 */
class ItemsIndexedItemContent(
    private val items: List<Any?>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        it: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        @Suppress("NAME_SHADOWING")
        var changed = changed
        // Records whether the item scope and index changed, so the body can be skipped when
        // neither did.
        if (changed and 0b0110 == 0) changed =
            changed or if (composer.changed(it)) 0b0100 else 0b0010
        if (changed and 0b0011_0000 == 0) changed =
            changed or if (composer.changed(index)) 0b0010_0000 else 0b0001_0000
        // Skip only when the recorded bits say both inputs are unchanged and the composer is
        // skipping.
        if (changed and 0b1001_0011 == 0b1001_0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }
            // The cast fails if an item is not ClassHomeWorkData.
            ClassItem(
                text = (items[index] as ClassHomeWorkData).teacherClass.className,
                isSelected = index == pagerState.currentPage,
                selectedColor = MingTheme.colors.teacherBlue,
                textColor = MingTheme.colors.onButton,
                onClick = {
                    @Suppress("NAME_SHADOWING")
                    val index = index
                    val currentPageIndex = pagerState.currentPage
                    if (currentPageIndex <= index) {
                        coroutineScope.launch s@{
                            scrollState.animateScrollToItem(
                                index = index,
                                scrollOffset = 0
                            )
                            // The pager moves only after the row scroll finishes, since both run
                            // in one coroutine.
                            pagerState.animateScrollToPage(
                                page = index,
                                pageOffsetFraction = 0f
                            )
                        }
                    } else {
                        coroutineScope.launch s@{
                            scrollState.animateScrollToItem(
                                index = if (index > 0) {
                                    index - 1
                                } else {
                                    0
                                },
                                scrollOffset = 0
                            )
                            pagerState.animateScrollToPage(
                                page = index,
                                pageOffsetFraction = 0f
                            )
                        }
                    }
                }
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
