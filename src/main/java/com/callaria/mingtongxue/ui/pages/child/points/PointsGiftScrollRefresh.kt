/*
 * Coroutine body that, when needRefresh is set, animates the list back to its first item, reloads
 * the student's gifts, then clears the flag.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData
import kotlinx.coroutines.CoroutineScope

class PointsGiftScrollRefresh(
    private val needRefresh: MutableState<Boolean>,
    private val listState: LazyListState,
    private val student: StudentPointsGiftData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With the flag false the call does nothing.
        if (needRefresh.value) {
            // 滚动到最顶部
            listState.animateScrollToItem(0)
            // This runs only after the scroll animation ends; if the scroll is cancelled, the
            // reload and reset are skipped and needRefresh stays true.
            student.refreshGifts()
            // 重置标记
            needRefresh.value = false
        }
    }
}
