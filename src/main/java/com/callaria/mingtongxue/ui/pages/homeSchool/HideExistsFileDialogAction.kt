/*
 * Callback that only sets the existing-file dialog flag to false, without downloading anything.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState

internal class HideExistsFileDialogAction(
    private val isShowExistsFileDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShowExistsFileDialog.value = false
    }
}
