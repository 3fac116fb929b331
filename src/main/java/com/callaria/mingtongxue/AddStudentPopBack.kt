package com.callaria.mingtongxue

import s2.v_2

/**
 * Plain back action. Unlike the save actions, it leaves needRefreshChildren untouched.
 */
class AddStudentPopBack(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
