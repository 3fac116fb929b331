package com.callaria.mingtongxue

import s2.v_2

/**
 * Back handler for AttendanceListPage; only calls backStack, holds nothing else.
 */
class AttendanceListBack(
    private val navHostController: v_2
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
