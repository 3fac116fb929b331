package com.callaria.mingtongxue

/**
 * Shared empty callback for a slot where no action is wanted.
 */
internal object MainAppKt_MainApp_2_50_2 : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
