/*
 * Click handler bound to one system notice; calling it passes that notice's type to the web-page
 * callback.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SystemNotice

/**
 * Click lambda for SystemNotice items
 */
internal class SystemNoticeClickLambda(
    private val onGoWebPageClicked: (Int) -> Unit,
    private val notice: SystemNotice
) : () -> Unit {
    override fun invoke() {
        onGoWebPageClicked(notice.type)
    }
}
