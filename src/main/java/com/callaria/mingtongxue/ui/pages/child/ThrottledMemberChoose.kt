/*
 * Turns a member-choose tap into a throttled no-argument callback: a tap counts only if time ms
 * have passed since the click time held in the shared state.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.Member

class ThrottledMemberChoose(
    private val time: Long,
    private val lastClickTimeDelegate: androidx.compose.runtime.MutableLongState,
    private val member: Member,
    private val onChooseClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentClickTime = System.currentTimeMillis()
        // With time 500 and a stored 1_000, a tap at 1_400 is dropped.
        if (currentClickTime - time >= lastClickTimeDelegate.longValue) {
            lastClickTimeDelegate.longValue = currentClickTime
            // Read-only members still record the click time but never reach onChooseClicked.
            if (!member.readOnly) {
                onChooseClicked()
            }
        }
    }
}
