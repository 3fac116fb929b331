/*
 * Turns a vertical drag over the letter strip into a jump of the student list to that letter's
 * section. The finger's y position, as a fraction of the strip height, picks an entry of
 * classShellStudent.letterList, and the list scrolls to that entry's start item. letterIndex and
 * letterInt are shared state written here: letterInt holds 100 while dragging and 0 once the drag
 * ends.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.homeSchool.ClassShellStudent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LetterDragHandler(
    private val letterInt: MutableIntState,
    private val classShellStudent: ClassShellStudent,
    private val scope: CoroutineScope,
    private val letterIndex: MutableIntState,
    private val listState: LazyListState,
) : PointerInputEventHandler {
    /**
     * onDrag fires for every pointer move, so the index and the scroll are worked out again on
     * each event.
     */
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { letterInt.value = 100 },
            onDragEnd = { letterInt.value = 0 },
            onDrag = { change: PointerInputChange,
                       dragAmount: Offset ->
                // Map the finger's vertical position to a letter index
                val finger = change.position.y / (size.height)
                mingLog(finger.toString())
                letterIndex.value = (classShellStudent.letterList.size * (finger)).toInt()
                if (letterIndex.value < 0) {
                    // Example: with 26 letters and the finger at half the height, the index is 26
                    // × 0.5 = 13. Above the strip, y is negative and clamps to 0. Below it, the
                    // fraction passes 1 and clamps to lastIndex.
                    letterIndex.value = 0
                }
                if (letterIndex.value > classShellStudent.letterList.lastIndex) {
                    letterIndex.value = classShellStudent.letterList.lastIndex
                }
                val data = classShellStudent.letterList[letterIndex.value]
                scope.launch {
                    // onDrag is not a suspend block, so the scroll runs in a launched coroutine.
                    // scrollToItem jumps without animation.
                    listState.scrollToItem(data.start)
                }
                letterInt.value = 100
            }
        )
    }
}
