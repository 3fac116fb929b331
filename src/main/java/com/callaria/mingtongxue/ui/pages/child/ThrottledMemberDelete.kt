/*
 * Throttled wrapper around onDeleteClicked. A click runs it only when at least time ms have passed
 * since the last accepted click stored in the shared MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.child

class ThrottledMemberDelete(
    private val time: Long,
    private val lastClickTimeDelegate: androidx.compose.runtime.MutableLongState,
    private val onDeleteClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - time >= lastClickTimeDelegate.longValue) {
            // The stamp is written before the callback, so the window still counts if
            // onDeleteClicked throws.
            lastClickTimeDelegate.longValue = currentClickTime
            onDeleteClicked()
        }
    }
}
