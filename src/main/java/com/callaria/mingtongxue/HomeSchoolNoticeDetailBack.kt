package com.callaria.mingtongxue

import s2.v_2

/**
 * Back handler for HomeSchoolNoticeDetail; only calls backStack, holds nothing else.
 */
class HomeSchoolNoticeDetailBack(
    private val navHostController: v_2
): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
