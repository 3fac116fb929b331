package com.callaria.mingtongxue

import s2.v_2

/**
 * Wraps backStack as a function object for callers that expect a () -> Unit.
 */
class BackStackAction(private val navHostController: v_2) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
