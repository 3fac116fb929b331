/*
 * Action that passes the tapped message unchanged to the view model's showFullDialog; it keeps no
 * state of its own.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

internal class ShowCorrectedFullDialog(private val viewModel: SchoolNoticeViewModel) : (MingMessage) -> Unit {
    override fun invoke(message: MingMessage) {
        viewModel.showFullDialog(message)
    }
}
