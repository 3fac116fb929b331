package com.callaria.mingtongxue.ui.pages.homeSchool

import android.content.Context
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.utils.downloadFile
import uf.x_2

internal class ConfirmDownloadAction(
    private val context: Context,
    private val scope: x_2,
    private val willDownloadFileState: MutableState<FileInfo?>,
    private val isShowExistsFileDialogState: MutableState<Boolean>
) :
    () -> Unit {
    /**
     * With no pending file nothing downloads, but the dialog still closes. The pending file is not
     * cleared.
     */
    override fun invoke() {
        willDownloadFileState.value?.let {
            downloadFile(it, context, scope)
        }
        isShowExistsFileDialogState.value = false
    }
}
