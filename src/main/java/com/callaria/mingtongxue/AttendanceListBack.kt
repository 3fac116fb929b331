/*
 * Callable with no arguments that hands its NavHostController to backStack, used as
 * AttendanceListPage's back action.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class AttendanceListBack(
    private val navHostController: NavHostController
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
