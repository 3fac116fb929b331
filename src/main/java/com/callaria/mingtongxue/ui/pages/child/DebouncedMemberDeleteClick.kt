/*
 * Binds one member to the delete callback and exposes it as a no-argument click handler. The
 * handler fires only when `time` milliseconds have passed since the last accepted click.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.Member

class DebouncedMemberDeleteClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onMemberDeleteClicked: (Member) -> Unit,
    private val member: Member
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        if (current - time >= lastClickTime.longValue) {
            lastClickTime.longValue = current
            // The stored member goes to the callback, so every click targets the same member.
            onMemberDeleteClicked.invoke(member)
        }
    }
}
