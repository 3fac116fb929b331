/*
 * A no-argument callback for one option that sends option.number to onSelect, debounced by the
 * shared lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestionOption

private class DebouncedOptionSelect(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onSelect: (String) -> Unit,
    private val option: KnowledgeQuestionOption,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks that come within [time] ms of the previous accepted one
        if (now - time >= lastClickTime.longValue) {
            // With time 500 and last accept at 1000, a tap at 1400 is ignored; one at 1500 passes.
            lastClickTime.longValue = now
            onSelect(option.number)
        }
    }
}
