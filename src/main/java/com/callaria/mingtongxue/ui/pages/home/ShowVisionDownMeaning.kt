/*
 * Action that opens the view model's meaning dialog with a fixed explanation string carrying
 * inline font-color markup.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

internal class ShowVisionDownMeaning(private val viewModel: SchoolNoticeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showMeaningDialog(
            "当孩子最新一次测量视力值比上次下降小于 <font color='#22C99F'>0.15</font> 时，该警告就会消失。"
        )
    }
}
