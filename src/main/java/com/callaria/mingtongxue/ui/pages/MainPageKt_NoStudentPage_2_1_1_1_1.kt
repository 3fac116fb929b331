package com.callaria.mingtongxue.ui.pages

/**
 * Holds the callback so it can be passed wherever a () -> Unit is expected.
 */
internal class MainPageKt_NoStudentPage_2_1_1_1_1(
	private val onGoFirstBingStudentClicked: () -> Unit,
) : () -> Unit {
	override fun invoke() {
		onGoFirstBingStudentClicked.invoke()
	}
}
