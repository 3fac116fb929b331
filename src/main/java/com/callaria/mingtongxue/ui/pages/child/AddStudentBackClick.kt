package com.callaria.mingtongxue.ui.pages.child

internal class AddStudentBackClick(
    private val onBackClicked: () -> Unit,
) : () -> Unit {
    /**
     * Wraps onBackClicked so it can be passed on as a plain click handler.
     */
    override fun invoke() {
        onBackClicked()
    }
}
