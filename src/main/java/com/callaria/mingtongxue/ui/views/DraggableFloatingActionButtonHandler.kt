/*
 * Builds a pointer handler that lets a floating button be dragged freely and snaps it into place
 * on release. The button is fully opaque during the drag. After release, a coroutine kept in job
 * dims it after a pause, and the snapped offsets are reported through onPosition.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun draggableFloatingActionButtonHandler(

    offsetDuration: MutableIntState,
    coroutineScope: CoroutineScope,
    job: MutableState<Job?>,
    targetAlpha: MutableFloatState,
    size: Dp,
    leftAnchor: Dp,
    rightAnchor: Float,
    limitDis: Float,
    onPosition: (Float, Float) -> Unit,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,

): PointerInputEventHandler = PointerInputEventHandler {
    detectDragGestures(
        onDragStart = {
            offsetDuration.intValue = 0
            job.value?.cancel()
            targetAlpha.floatValue = 1.0f
        },
        onDragEnd = {
            offsetDuration.intValue = 600
            job.value?.cancel()
            // Fade the button out again after it has been left alone for a while
            job.value = coroutineScope.launch {
                delay(1200L)
                targetAlpha.floatValue = 0.2f
            }
            val center = size.toPx() / 2 + offsetX.floatValue
            offsetX.floatValue = xSnapTo(center, leftAnchor.toPx(), rightAnchor)
            offsetY.floatValue = ySnapTo(offsetY.floatValue, limitDis)
            onPosition(offsetX.floatValue, offsetY.floatValue)
        },
        onDrag = { change, dragAmount ->
            change.consume()
            offsetX.floatValue = dragAmount.x + offsetX.floatValue
            offsetY.floatValue = dragAmount.y + offsetY.floatValue
        },
    )
}
