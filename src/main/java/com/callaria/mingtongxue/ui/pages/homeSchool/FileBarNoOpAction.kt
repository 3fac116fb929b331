/*
 * Shared stateless callback that does nothing, for slots that require a () -> Unit.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

internal object FileBarNoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
