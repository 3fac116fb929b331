package com.callaria.mingtongxue.ui.pages.homeSchool

import android.content.Context
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.utils.downloadFile
import kotlinx.coroutines.CoroutineScope

internal class DownloadExistingFileAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val willDownloadFile: MutableState<FileInfo?>,
    private val isShowExistsFileDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With no pending file nothing downloads, but the dialog still closes.
        willDownloadFile.value?.let { file ->
            downloadFile(file, context, scope)
        }
        // Closed after the download starts, on both paths.
        isShowExistsFileDialog.value = false
    }
}
