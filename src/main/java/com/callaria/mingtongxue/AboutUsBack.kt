/*
 * Callable with no arguments that passes its NavHostController to backStack when the About Us
 * page's back button fires.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class AboutUsBack(
    private val navHostController: NavHostController
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
