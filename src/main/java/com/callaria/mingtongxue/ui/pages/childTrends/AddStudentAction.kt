/*
 * Wraps a click callback in a lambda that simply invokes it.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

fun addStudentAction(
    onAddStudentClicked: () -> Unit
): () -> Unit = {
    onAddStudentClicked()
}
