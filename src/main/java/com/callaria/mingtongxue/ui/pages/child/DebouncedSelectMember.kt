/*
 * Marks one list position as the selected member when clicked. Clicks within `time` milliseconds
 * of the last accepted one are ignored.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState

class DebouncedSelectMember(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val index: Int,
    private val selectMemberIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        if (current - time >= lastClickTime.longValue) {
            lastClickTime.longValue = current
            // Writing the index updates every reader of the shared int state. Tapping the same
            // item again just writes the same value.
            selectMemberIndex.intValue = index
        }
    }
}
