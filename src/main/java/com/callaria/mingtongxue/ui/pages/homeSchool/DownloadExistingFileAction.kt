/*
 * Downloads the file held in willDownloadFile, if there is one, on the given scope, then sets the
 * existing-file dialog flag to false. The top-level function builds the action and runs it at
 * once, while the class itself can be handed over as a callback.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.content.Context
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.utils.downloadFile
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a one-off action and invokes it immediately, for callers that want the download-and-close
 * step without keeping a callback.
 */
internal fun downloadExistingFile(
    context: Context,
    scope: CoroutineScope,
    willDownloadFile: MutableState<FileInfo?>,
    isShowExistsFileDialog: MutableState<Boolean>
) = DownloadExistingFileAction(context, scope, willDownloadFile, isShowExistsFileDialog)()

internal class DownloadExistingFileAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val willDownloadFile: MutableState<FileInfo?>,
    private val isShowExistsFileDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        willDownloadFile.value?.let { file ->
            file.downloadFile(context, scope)
        }
        // Cleared whether or not a file was pending, so the flag drops even when there is nothing
        // to download.
        isShowExistsFileDialog.value = false
    }
}
