/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package com.callaria.mingtongxue.ui.pages

class FirstBindStudentAction(private val onGoFirstBingStudentClicked: () -> Unit):()->Unit {
    override fun invoke() {
        onGoFirstBingStudentClicked.invoke()
    }
}
