/*
 * Back handler that only forwards the click to onBackClicked.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

private class NoticeListPageBackClick(
    private val onBackClicked: () -> Unit
): Function0<Unit> {
    override fun invoke() {
        onBackClicked()
    }
}
