/*
 * Builds the click modifier for one sort option. An accepted click collapses expanded at once,
 * then a coroutine in the supplied scope waits, applies studentSortType through
 * classShellStudent.changeSorted and jumps the list to its first item. Clicks within time
 * milliseconds of the last accepted one are ignored.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.homeSchool.ClassShellStudent
import com.callaria.mingtongxue.viewmodel.homeSchool.StudentSortType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class SortClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val expanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val classShellStudent: ClassShellStudent,
    private val studentSortType: StudentSortType,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the last accepted time survives recomposition; starting at 0 lets the
        // first click through.
        val lastClickTimeInternal = remember { mutableLongStateOf(0L) }
        // No indication, so pressing shows no ripple or highlight.
        val indication: Indication? = null
        val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            onClickLabel = onClickLabel,
            enabled = enabled,
            role = role,
            interactionSource = interactionSource,
            indication = indication,
            onClick = {
                val currentTimeInternal = System.currentTimeMillis()
                if (currentTimeInternal - time >= lastClickTimeInternal.longValue) {
                    // Stamped before launching so rapid repeats cannot start a second job.
                    lastClickTimeInternal.longValue = currentTimeInternal
                    // Collapsed before the delayed sort so the menu closes right away.
                    expanded.value = false
                    // 延迟 200 毫秒后再排序并滚动到顶部
                    scope.launch {
                        delay(200)
                        classShellStudent.changeSorted(studentSortType)
                        // Scrolls only after changeSorted returns, so the top of the new order is
                        // shown.
                        listState.scrollToItem(0)
                    }
                }
            }
        )
    }
}
