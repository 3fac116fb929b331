/*
 * Callable with no arguments that passes its NavHostController to backStack when leaving a notice
 * detail.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class HomeSchoolNoticeDetailBack(
    private val navHostController: NavHostController
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
