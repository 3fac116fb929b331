package com.callaria.mingtongxue

import s2.v_2

/**
 * Going back without a choice leaves childFace as it was.
 */
class AvatarChoosePopBack(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
