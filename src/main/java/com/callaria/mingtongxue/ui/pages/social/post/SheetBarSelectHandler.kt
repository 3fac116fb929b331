/*
 * Callback that records the chosen PostingSheetBar in the view model through setShowWhatBar.
 * Unlike SheetBarOpenHandler, it touches neither the keyboard nor the sheet.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.viewmodel.PostingSheetBar
import com.callaria.mingtongxue.viewmodel.PostingViewModel

/**
 * 选中某个 sheet bar 的处理器
 */
internal class SheetBarSelectHandler(private val viewModel: PostingViewModel) :
    Function1<PostingSheetBar, Unit> {
    override fun invoke(it: PostingSheetBar) {
        viewModel.setShowWhatBar(it)
    }
}
