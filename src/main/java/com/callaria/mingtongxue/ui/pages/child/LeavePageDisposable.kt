/*
 * Provides a disposable effect result that calls the leave-page callback when the effect is
 * disposed.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.DisposableEffectResult

class LeavePageDisposable(private val onLeavePage: () -> Unit) : DisposableEffectResult {
    override fun dispose() {
        onLeavePage.invoke()
    }
}
