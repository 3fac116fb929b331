/*
 * After a throttle check, clears focus and opens the system document picker for any MIME type.
 * Once the view model already holds 20 attachments and images combined, it shows a toast and does
 * not open the picker. The picked Uri is delivered through the launcher's own result callback.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

internal class FilePickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: StudentNoticeDetailViewModel,
    private val fileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // Drops focus from any focused field before leaving for the picker.
            focusManager.clearFocus()
            // allFileCount covers files and images together: at 19 the picker still opens, and at
            // 20 the toast shows instead.
            if (viewModel.allFileCount < 20) {
                fileLauncher.launch(arrayOf("*/*"))
            } else {
                showToast("附件和图片总数不能超过20个")
            }
        }
    }
}
