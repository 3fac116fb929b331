/*
 * Forwards each invocation to the injected back callback unchanged.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

class AttendancePageBackAction (
    private val onBackClicked: () -> Unit
)  : () -> Unit {
    override fun invoke() {
        onBackClicked()
    }
}
