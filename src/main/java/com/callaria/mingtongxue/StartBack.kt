/*
 * Callable with no arguments that passes its NavHostController to backStack when it is invoked.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class StartBack(
    private val navHostController: NavHostController
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
