package com.callaria.mingtongxue

import s2.v_2

/**
 * Back handler; only calls backStack with the held controller, nothing else.
 */
class StartBack(
    private val navHostController: v_2
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
