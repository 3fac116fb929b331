package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

/**
 * Passes the tapped banner message through unchanged to the full-text dialog.
 */
internal class ShowFullDialog(private val viewModel: SchoolNoticeViewModel) : (MingMessage) -> Unit {
    override fun invoke(it: MingMessage) {
        viewModel.showFullDialog(it)
    }
}
