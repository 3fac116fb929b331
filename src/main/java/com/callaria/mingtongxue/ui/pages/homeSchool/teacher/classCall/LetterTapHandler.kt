/*
 * Handles a tap on the letter index bar. The tap's Y over the bar height picks a letter from
 * letterList, clamped into range, and stores it in letterIndex. letterInt is raised to 100 at
 * once, and the list animates to that letter's start item. letterInt returns to 0 500 ms after the
 * animation ends.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ChooseStudentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * scope is used only to read the bar's size when the tap happens.
 */
class LetterTapHandler(
    private val scope: PointerInputScope,
    private val viewModel: ChooseStudentsViewModel,
    private val coroutineScope: CoroutineScope,
    private val letterIndex: MutableIntState,
    private val letterInt: MutableIntState,
    private val listState: LazyListState
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // 计算Y在屏幕上的大致比例
        val proportion = offset.y / scope.size.height
        mingLog(proportion.toString())
        // 将字母表选中效果状态改为字母所在的Y位置
        letterIndex.setLetterIndex((proportion * viewModel.letterList.size).toInt())
        // 根据Y确定移动到哪个index的item
        if (letterIndex.getLetterIndex() < 0)
            letterIndex.setLetterIndex(0)
        // For example, a tap at y = 300 on a 300-high bar with 26 letters gives index 26, which is
        // pinned to lastIndex 25.
        if (letterIndex.getLetterIndex() > viewModel.letterList.lastIndex)
            letterIndex.setLetterIndex(viewModel.letterList.lastIndex)
        val currentItem = viewModel.letterList[letterIndex.getLetterIndex()]
        // 将状态改为不为0且大于10的数字
        letterInt.setLetterInt(100)
        // animateScrollToItem suspends until the scroll ends, so the reset to 0 comes only after
        // the animation plus 500 ms.
        coroutineScope.launch {
            listState.animateScrollToItem(currentItem.start)
            delay(500)
            // 五百毫秒后归零
            letterInt.setLetterInt(0)
        }
    }
}
