/*
 * Function object that forwards each invocation to the supplied onAddStudentClicked callback.
 */
package com.callaria.mingtongxue.ui.pages.child

internal class AddStudentAction constructor(
    private val onAddStudentClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAddStudentClicked()
    }
}
