/*
 * Callable with no arguments that hands its NavHostController to backStack, used as
 * AttendancePage's back action.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class AttendanceBack(
    private val navHostController: NavHostController
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
