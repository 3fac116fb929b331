/*
 * Builds a callback that only hides the existing-file dialog by setting its shared flag to false,
 * leaving any pending file as it is.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState

internal fun dismissExistsFileDialog(isShowExistsFileDialogState: MutableState<Boolean>): () -> Unit =
    DismissExistsFileDialog(isShowExistsFileDialogState)

internal class DismissExistsFileDialog(
    private val isShowExistsFileDialogState: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        isShowExistsFileDialogState.value = false
    }
}
