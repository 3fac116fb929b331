/*
 * Handles a tap on a sheet bar. It hides the software keyboard when a controller is present, then
 * calls openBottomBar with the chosen bar, the view model, the coroutine scope and the sheet
 * state.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.callaria.mingtongxue.viewmodel.PostingSheetBar
import com.callaria.mingtongxue.viewmodel.PostingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 展开某个分类
 */
internal class SheetBarOpenHandler(
    private val keyboard: SoftwareKeyboardController?,
    private val viewModel: PostingViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) :
    Function1<PostingSheetBar, Unit> {
    override fun invoke(it: PostingSheetBar) {
        // keyboard may be null; in that case the sheet is still opened.
        keyboard?.hide()
        openBottomBar(
            it,
            viewModel,
            scope,
            modalBottomSheetState
        )
    }
}
