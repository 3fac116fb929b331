/*
 * Debounced handler for picking attachments: it clears focus, then either opens the document
 * picker or, when the view model already counts 20 files, shows a toast instead.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel


class FilePickClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: TeacherSendNoticeViewModel,
    private val fileLauncher: ManagedActivityResultLauncher<Array<String>, List<@JvmSuppressWildcards Uri>>
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            // Focus is cleared before the limit check, so this happens even when the picker does
            // not open.
            focusManager.clearFocus()
            if (viewModel.allFileCount < 20) {
                fileLauncher.launch(arrayOf("*/*"))
            } else {
                showToast("附件和图片总数不能超过20个")
            }
        }
    }
}
