package com.callaria.mingtongxue

import s2.v_2

/**
 * Back action that hands the stored controller to backStack on each call.
 */
class Screen29PopBack(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
