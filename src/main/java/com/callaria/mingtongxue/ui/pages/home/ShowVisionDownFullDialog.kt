/*
 * Same behavior as ShowCorrectedFullDialog: the tapped message goes unchanged to the view model's
 * showFullDialog.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

internal class ShowVisionDownFullDialog(private val viewModel: SchoolNoticeViewModel) : (MingMessage) -> Unit {
    override fun invoke(message: MingMessage) {
        viewModel.showFullDialog(message)
    }
}
