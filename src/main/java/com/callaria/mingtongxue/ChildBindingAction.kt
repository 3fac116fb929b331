package com.callaria.mingtongxue

/**
 * A no-op callback for places that need a Function0 but have nothing to do.
 */
object ChildBindingAction : Function0<Unit> {
    // Intentionally does nothing.
    override fun invoke() {
    }
}
