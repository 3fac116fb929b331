/*
 * Callable with no arguments that hands its NavHostController to backStack for the send-notice
 * page.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class TeacherSendNoticeBack(
    private val navHostController: NavHostController
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
