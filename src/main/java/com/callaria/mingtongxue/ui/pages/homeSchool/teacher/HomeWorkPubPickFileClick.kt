/*
 * Throttled click handler for attaching a file. After a passing click it clears focus. Unless the
 * view model already counts 20 or more, it then launches the document picker; otherwise it shows a
 * toast.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel

class HomeWorkPubPickFileClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: HomeWorkSendViewModel,
    private val fileLauncher: ManagedActivityResultLauncher<Array<String>, @JvmSuppressWildcards Uri?>
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - time) >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            //清除焦点
            focusManager.clearFocus()
            // With allFileCount at 19 the picker opens; at 20 the toast says attachments and
            // pictures together may not exceed 20.
            if (viewModel.allFileCount < 20) {
                fileLauncher.launch(arrayOf("*/*"))
            } else {
                showToast("附件和图片总数不能超过20个")
            }
        }
    }
}
