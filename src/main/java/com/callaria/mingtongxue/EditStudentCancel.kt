package com.callaria.mingtongxue

import s2.v_2

/**
 * Wired as onSaveAndBack in EditStudentScreen. It only navigates back and never refreshes.
 */
class EditStudentCancel(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
