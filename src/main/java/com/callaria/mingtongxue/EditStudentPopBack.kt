package com.callaria.mingtongxue

import s2.v_2

/**
 * Goes back without touching childFace or editingChildMember, so both stay set afterwards.
 */
class EditStudentPopBack(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
