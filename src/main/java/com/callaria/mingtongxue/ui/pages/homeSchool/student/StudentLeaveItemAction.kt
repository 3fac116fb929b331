package com.callaria.mingtongxue.ui.pages.homeSchool.student

/**
 * Declared as an object, so every use shares one instance.
 */
internal object StudentLeaveItemAction : Function0<Unit> {
    // Default no-op action for a leave item.
    override operator fun invoke() {
    }
}
