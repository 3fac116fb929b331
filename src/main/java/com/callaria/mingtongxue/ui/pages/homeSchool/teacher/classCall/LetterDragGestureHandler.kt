/*
 * Turns a vertical drag over the letter index bar into a selected letter and keeps the student
 * list scrolled to it. On each move, the pointer's Y over the bar height, times the letter count,
 * gives an index that is clamped into letterList and stored in letterIndex. The list then jumps to
 * that letter's start item.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ChooseStudentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LetterDragGestureHandler(
    private val letterInt: MutableIntState,
    private val viewModel: ChooseStudentsViewModel,
    private val coroutineScope: CoroutineScope,
    private val letterIndex: MutableIntState,
    private val listState: LazyListState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When the drag ends, letterInt goes back to 0, but letterIndex keeps the last letter
        // reached.
        detectDragGestures(
            onDragStart = ChooseStudentsLetterOffset(letterInt = letterInt),
            onDragEnd = {
                letterInt.setLetterInt(0)
            },
            onDrag = { change, _ ->
                // 计算Y在屏幕上的大致比例
                val proportion = change.position.y / size.height
                mingLog(proportion.toString())
                // 将字母表选中效果状态改为字母所在的Y位置
                letterIndex.setLetterIndex(
                    (proportion * viewModel.letterList.size).toInt()
                )
                // 根据Y确定移动到哪个index的item
                if (letterIndex.getLetterIndex() < 0) {
                    // Y above the bar gives a negative index. For example, y = -30 on a 300-high
                    // bar with 26 letters gives -0.1 × 26 = -2.6, which truncates to -2 and is
                    // pinned to 0.
                    letterIndex.setLetterIndex(0)
                }
                if (letterIndex.getLetterIndex() > viewModel.letterList.lastIndex)
                    letterIndex.setLetterIndex(viewModel.letterList.lastIndex)
                val currentItem = viewModel.letterList[letterIndex.getLetterIndex()]
                coroutineScope.launch {
                    // scrollToItem jumps without animation, so the list keeps up with frequent
                    // drag events.
                    listState.scrollToItem(
                        index = currentItem.start
                    )
                }
                // 进入字母放大效果
                letterInt.setLetterInt(100)
            }
        )
    }
}
