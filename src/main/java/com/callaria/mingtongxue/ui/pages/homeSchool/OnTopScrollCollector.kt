/*
 * Turns scroll offsets into the isOnTop flag: a positive offset clears it at once, while a zero
 * offset sets it only after setOnTopAfterDelay's wait.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OnTopScrollCollector(
    private val scope: CoroutineScope,
    private val isOnTop: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            isOnTop.value = false
        } else if (value == 0) {
            // The launch returns immediately, so collection continues; a later positive offset
            // does not cancel this pending launch.
            scope.launch {
                setOnTopAfterDelay(isOnTop)
            }
        }
    }
}
