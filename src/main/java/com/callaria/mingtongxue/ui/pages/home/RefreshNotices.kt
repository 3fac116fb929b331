/*
 * Wraps the notice view model's refresh call as a reusable no-argument callback object.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

internal class RefreshNotices(private val viewModel: SchoolNoticeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
