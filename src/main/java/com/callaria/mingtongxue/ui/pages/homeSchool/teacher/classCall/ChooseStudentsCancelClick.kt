/*
 * Debounces a cancel tap, so onCancelClicked runs only after time ms have passed since the last
 * accepted tap.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.MutableLongState

class ChooseStudentsCancelClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCancelClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // With time 500 and the last accepted tap at 1000, a tap at 1400 is dropped, since 900 is
        // less than 1000.
        if (currentTimeMillis - time >= lastClickTime.value) {
            lastClickTime.value = currentTimeMillis
            onCancelClicked()
        }
    }
}
