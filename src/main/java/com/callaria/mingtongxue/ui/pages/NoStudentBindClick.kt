package com.callaria.mingtongxue.ui.pages

/**
 * Holds the callback so it can be passed wherever a () -> Unit is expected.
 */
internal class NoStudentBindClick(
	private val onGoFirstBingStudentClicked: () -> Unit,
) : () -> Unit {
	override fun invoke() {
		onGoFirstBingStudentClicked.invoke()
	}
}
