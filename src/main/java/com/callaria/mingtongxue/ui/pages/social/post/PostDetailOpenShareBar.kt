/*
 * Captures the post detail view model, a coroutine scope and a modal bottom sheet state, so
 * openShareBar can run as a no-argument Function0 callback.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class PostDetailOpenShareBar(
    private val viewModel: PostDetailViewModel,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        openShareBar(viewModel, scope, sheetState)
    }
}
