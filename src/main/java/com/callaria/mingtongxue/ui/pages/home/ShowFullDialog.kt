package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

/**
 * Passes the tapped banner text through unchanged to the full-text dialog.
 */
internal class ShowFullDialog(private val viewModel: SchoolNoticeViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.showFullDialog(it)
    }
}
