/*
 * Runs onCancelClicked at most once per time ms, keeping the last accepted tap's timestamp in the
 * caller's MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.MutableLongState

class ChooseStudentsCancelClick2(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCancelClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.value) {
            // The timestamp is recorded before the callback, so the next window starts from this
            // tap.
            lastClickTime.value = currentTimeMillis
            onCancelClicked()
        }
    }
}
