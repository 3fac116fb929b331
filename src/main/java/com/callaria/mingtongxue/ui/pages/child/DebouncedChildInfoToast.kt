/*
 * Shows the child's level info as a toast. Repeat taps within `time` milliseconds of the last
 * accepted one are ignored.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.utils.showToast

class DebouncedChildInfoToast(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val childMember: ChildMember
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        if (current - time >= lastClickTime.longValue) {
            // The time is stored before the toast, so later taps in the window do nothing.
            lastClickTime.longValue = current
            showToast(childMember.child.level.info)
        }
    }
}
