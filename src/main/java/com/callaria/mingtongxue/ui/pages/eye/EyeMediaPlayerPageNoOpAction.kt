/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package com.callaria.mingtongxue.ui.pages.eye

internal object EyeMediaPlayerPageNoOpAction : () -> Unit {
    override fun invoke() {
        // 无操作
    }
}
