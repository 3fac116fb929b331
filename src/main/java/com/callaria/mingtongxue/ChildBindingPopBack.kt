package com.callaria.mingtongxue

import s2.v_2

/**
 * Back action for the child binding page. Each call hands the same stored controller to backStack.
 */
class ChildBindingPopBack(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
