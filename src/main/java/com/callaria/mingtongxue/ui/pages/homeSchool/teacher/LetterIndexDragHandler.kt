/*
 * Turns a pointer offset on the letter index bar into an entry of the student's letter list and
 * stores its position in letterIndex. It then sets letterInt to 100 and starts
 * scrollToLetterAndReset for that letter on the given scope.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.homeSchool.ClassShellStudent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 字母索引拖拽处理器 Lambda
 */
internal class LetterIndexDragHandler(
    private val pointerInputScope: PointerInputScope,
    private val student: ClassShellStudent,
    private val scope: CoroutineScope,
    private val letterIndex: MutableIntState,
    private val letterInt: MutableIntState,
    private val listState: LazyListState
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // Vertical position relative to the index bar height
        val sValue = (offset.y / pointerInputScope.size.height)
        mingLog(sValue.toString())
        // Scales the fraction by the list size and truncates, e.g. y 150 on a 400 px bar with 26
        // letters gives 9.75, so index 9. Offsets outside the bar are clamped by the two checks
        // below.
        letterIndex.intValue = (student.letterList.size * sValue).toInt()
        if (letterIndex.intValue < 0) {
            letterIndex.intValue = 0
        }
        if (letterIndex.intValue > student.letterList.lastIndex) {
            letterIndex.intValue = student.letterList.lastIndex
        }

        val des = student.letterList[letterIndex.intValue]
        letterInt.intValue = 100
        scope.launch {
            scrollToLetterAndReset(listState, des, letterInt)
        }
    }
}
