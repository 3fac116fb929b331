package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

private class NoticeListPageKt_NoticeListPage_3_1_1_1_1(
    private val onBackClicked: () -> Unit
): Function0<Unit> {
    /**
     * Forwards to onBackClicked directly, without the click throttling the list buttons use.
     */
    override fun invoke() {
        onBackClicked()
    }
}
