/*
 * Builds the confirm callback for the existing-file dialog. The callback downloads the pending
 * file, if there is one, and then closes the dialog.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.content.Context
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.utils.downloadFile
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the action typed as a plain () -> Unit.
 */
internal fun overwriteDownload(
    context: Context,
    scope: CoroutineScope,
    willDownloadFileState: MutableState<FileInfo?>,
    isShowExistsFileDialogState: MutableState<Boolean>
): () -> Unit = ConfirmDownloadAction(context, scope, willDownloadFileState, isShowExistsFileDialogState)

internal class ConfirmDownloadAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val willDownloadFileState: MutableState<FileInfo?>,
    private val isShowExistsFileDialogState: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        willDownloadFileState.value?.let {
            it.downloadFile(context, scope)
        }
        // This runs even when no file is pending, so confirming always closes the dialog. The
        // pending file stays set.
        isShowExistsFileDialogState.value = false
    }
}
