/*
 * Callable with no arguments that passes its NavHostController to backStack for the feedback
 * settings page.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class FeedbackSettingBack(
    private val navHostController: NavHostController
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
