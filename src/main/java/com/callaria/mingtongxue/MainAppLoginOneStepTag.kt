/*
 * Singleton callback that posts any value as a channel event under one fixed tag.
 */
package com.callaria.mingtongxue

import com.drake.channel.sendEvent

object MainAppLoginOneStepTag : (Any) -> Unit {
    override fun invoke(value: Any) {
        sendEvent(value, "tag_in_one_step_login")
    }
}
