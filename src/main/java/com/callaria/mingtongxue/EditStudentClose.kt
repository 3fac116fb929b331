package com.callaria.mingtongxue

import s2.v_2

/**
 * Used as savedClearAndPopBack. It only navigates back, with no refresh of the child list.
 */
class EditStudentClose(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
